/*
 * Tests whether a pair's first element equals the held user id using equals, so a null id matches
 * only a null first element.
 */
package unnamed

class UserSessionMatcher2(private val userIdAndSessionId: UserIdAndSessionId) : (ValuePair<*, *>) -> Boolean {

    override fun invoke(pair: ValuePair<*, *>): Boolean {
        val sessionIdPair: ValuePair<*, *> = pair
        return userIdAndSessionId.userId == sessionIdPair.first
    }
}
