/*
 * Predicate that is true when a pair's first element equals the stored userId.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class UserIdMatcher2(private val userIdAndSessionId: UserIdAndSessionId) :
    Lambda<Boolean>(1), Function1<Pair<*, *>, Boolean> {
    override fun invoke(pair: Pair<*, *>) = userIdAndSessionId.userId == pair.first
}
