package unnamed

import kotlin.jvm.internal.Lambda

class UserIdMatcher3(
    @JvmField val userId: String
) : Lambda<Boolean>(1), Function1<Pair<*, *>, Boolean> {

    override fun invoke(p1: Pair<*, *>): Boolean {
        // Only the pair's first component is compared, using equals, with userId.
        return p1.first == userId
    }
}
