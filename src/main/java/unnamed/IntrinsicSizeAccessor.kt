/*
 * Function object that forwards its int argument to the measurable's intrinsicSize and returns the
 * result.
 */
package unnamed

internal object IntrinsicSizeAccessor :
    Function2<IntrinsicMeasurable, Int, Int> {
    override fun invoke(
        measurable: IntrinsicMeasurable,
        h: Int,
    ) = measurable.intrinsicSize(h)
}
