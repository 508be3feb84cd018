/*
 * Function that forwards the int to the measurable's measureIntrinsic and returns its result.
 */
package unnamed

object IntrinsicSizeMapper : Function2<IntrinsicMeasurable2, Int, Int> {
  override fun invoke(a: IntrinsicMeasurable2, b: Int): Int {
    return a.measureIntrinsic(b)
  }
}
