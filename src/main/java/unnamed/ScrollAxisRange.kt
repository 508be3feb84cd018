package unnamed

/**
 * Contains functions to access the current scroll position and the maximum scroll position.
 *
 * @param [value] Function that returns the current scroll position value
 * @param [maxValue] Function that returns the maximum scroll position value
 * @param [reverseScrolling] Provides info if this component is reversed.
 */
class ScrollAxisRange(
    val value: () -> Float,
    val maxValue: () -> Float,
    val reverseScrolling: Boolean,
) {
    /**
     * Calls both lambdas, so the string shows the values at the moment of printing, not at
     * construction.
     */
    override fun toString(): String {
        return "ScrollAxisRange(value=${value()}, maxValue=${maxValue()}, reverseScrolling=$reverseScrolling)"
    }
}
