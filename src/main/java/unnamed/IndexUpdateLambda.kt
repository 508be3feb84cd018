/*
 * A callback that stores each position it gets into the fragment's pendingPosition, replacing any
 * earlier value.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class IndexUpdateLambda(
    @JvmField val fragment: NewsFeedFragment
) : Lambda<Unit>(1), (Int) -> Unit {

    override fun invoke(position: Int) {
        fragment.pendingPosition = position
    }
}
