/*
 * Pair predicate: true exactly when the pair's first element equals userId by equals.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class UserIdMatcher3(
    @JvmField val userId: String
) : Lambda<Boolean>(1), Function1<Pair<*, *>, Boolean> {

    override fun invoke(pair: Pair<*, *>): Boolean {
        return pair.first == userId
    }
}
