/*
 * Predicate that is true when the pair's string equals the stored userId, and it ignores the
 * session.
 */
package unnamed

import kotlin.Function1

class UserSessionMatcher(private val userIdAndSession: UserIdAndSessionId) :
    Function1<Pair<String, CachedSession>, Boolean> {

    override fun invoke(pair: Pair<String, CachedSession>): Boolean {
        return pair.first == userIdAndSession.userId
    }
}
