/*
 * A predicate that holds when a pair's first element equals userId.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class UserIdMatcher(private val userId: String) : Lambda<Boolean>(1), Function1<Pair<*, *>, Boolean> {
    override fun invoke(it: Pair<*, *>): Boolean {
        return it.first == this.userId
    }
}
