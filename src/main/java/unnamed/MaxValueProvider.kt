/*
 * Returns the largest anchor value of the swipeable state, or positive infinity when there are no
 * anchors.
 */
package unnamed

import kotlin.Function0

internal class MaxValueProvider(private val swipeableState: SwipeableState<*>) :
    Function0<Float> {
    override fun invoke(): Float {
        return swipeableState.anchors.values.maxOrNull() ?: Float.POSITIVE_INFINITY
    }
}
