/*
 * Returns the smallest anchor value of the swipeable state, or negative infinity when it has no
 * anchors.
 */
package unnamed

private class MinOpacityProvider(private val swipeableState: SwipeableState<Any>) :
    () -> Float {
    override fun invoke(): Float =
        swipeableState.anchors.entries.minOfOrNull { it.value }
            ?: Float.NEGATIVE_INFINITY
}
