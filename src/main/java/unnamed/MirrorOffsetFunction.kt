/*
 * Gives the start-edge offset as round((1 + bias) * size / 2): 0 for Ltr, and the full size (7 for
 * 7) for any other direction.
 */
package unnamed

object MirrorOffsetFunction : Function2<Int, LayoutDirection, Int> {
    override fun invoke(size: Int, direction: LayoutDirection): Int {
        return Math.round(
            (if (direction != LayoutDirection.Ltr) {
                -1.0f * -1
            } else {
                -1.0f
            }).let { bias ->
                val center = (size - 0).toFloat() / 2.0f
                (1 + bias) * center
            }
        )
    }
}
