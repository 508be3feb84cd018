/*
 * Keeps at most one user's date in shared state and returns it only when asked for by that same
 * user.
 */
package unnamed

import java.util.Date

class UserDateStore(
    private val dates: ContentState<Pair<String, Date>>
) : DateStore {
    override fun setDate(userId: String, date: Date?) {
        // Passing null clears the stored pair whatever user it belonged to.
        dates.set(
            date?.let {
                Pair(userId, it)
            }
        )
    }

    /**
     * If the stored pair is ("a", d), getDate("a") returns d and getDate("b") returns null.
     */
    override fun getDate(userId: String): Date? = OptionalValue.ofNullable(dates.get())
        .filter(UserIdMatcher(userId))
        .map(DateSelector)
        .orNull()

    class UserIdMatcher(private val userId: String) : (Pair<String, Date>) -> Boolean {
        override fun invoke(pair: Pair<String, Date>): Boolean = pair.first == userId
    }

    object DateSelector : (Pair<String, Date>) -> Date {
        override fun invoke(pair: Pair<String, Date>): Date = pair.second
    }
}
