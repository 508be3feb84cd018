/*
 * Matches entries whose value equals the given user id.
 */
package unnamed

class UserIdFilter(private val userId: String) : (ValueHolder5) -> Boolean {
    override fun invoke(entry: ValueHolder5): Boolean = entry.value == userId
}
