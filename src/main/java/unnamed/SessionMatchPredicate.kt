/*
 * True for a pair whose first element equals the stored user id, compared with ==.
 */
package unnamed

internal class SessionMatchPredicate(private val userIdAndSessionId: UserIdAndSessionId) :
  (Pair<*, *>) -> Boolean {
  override fun invoke(value: Pair<*, *>): Boolean {
    return value.first == userIdAndSessionId.userId
  }
}
