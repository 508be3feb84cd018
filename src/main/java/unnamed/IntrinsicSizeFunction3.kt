/*
 * Given a measurable and a height, returns its minimum intrinsic width, as a reusable function
 * value.
 */
package unnamed

object IntrinsicSizeFunction3 : (IntrinsicMeasurable, Int) -> Int {
    override fun invoke(
        receiver: IntrinsicMeasurable,
        height: Int
    ): Int = receiver.minIntrinsicWidth(height)
}
