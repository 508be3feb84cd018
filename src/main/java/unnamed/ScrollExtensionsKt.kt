package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.ScrollableState

/**
 * @see ScrollableState.scrollBy
 * @param value delta to scroll by
 * @param animationSpec [AnimationSpec] to be used for this scroll
 * @return the amount of scroll consumed
 */
suspend fun ScrollableState.animateScrollBy(
    value: Float,
    animationSpec: AnimationSpec<Float>
): Float {
    // Sums what scrollBy actually consumed, so each frame requests only the change since the last
    // frame, and the total is returned.
    var previousValue = 0f
    scroll {
        animate(
            0f, value,
            animationSpec = animationSpec
        ) { currentValue, _ ->
            previousValue += scrollBy(currentValue - previousValue)
        }
    }

    return previousValue
}
