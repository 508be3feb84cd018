/*
 * A no-op ScrollableBehavior: it never reports scrolling, runs the scroll block once with a
 * FlingVelocity from the given velocity, returns update's result as the fling, and adds no
 * modifier.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset

object AnimationFrameClock : ScrollableBehavior {

    override val isScrollInProgress: Boolean
        get() = false

    override suspend fun scroll(velocity: Long, block: suspend (FlingVelocity) -> FlingVelocity) {
        val scrollScope = FlingVelocity(velocity)
        block(scrollScope)
    }

    override fun performFling(velocity: Offset, drag: Int, update: Function1<Offset, Offset>): Offset {
        return update(velocity)
    }

    override val modifier: Modifier
        get() = Modifier.Companion
}
