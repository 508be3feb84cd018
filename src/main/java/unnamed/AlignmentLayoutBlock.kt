/*
 * Places one measured item inside a box, taking x and y from the alignment line kind and from
 * whether a before offset is given.
 */
package unnamed

class AlignmentLayoutBlock(
  private val alignmentLine: LineAlignment,
  private val before: Float,
  private val paddingBefore: Int,
  private val width: Int,
  private val paddingAfter: Int,
  private val placeable: MeasuredItem,
  private val height: Int
) : Function1<MeasuredItem.PlaceScope, Unit> {
  override fun invoke(layout: MeasuredItem.PlaceScope) {
    // For a vertical line: when Dimension.areEqual says before is not NaN, x is paddingBefore;
    // otherwise the item sits flush right, e.g. width 100, paddingAfter 8, item width 20 gives x
    // 72.
    val i =
      when {
        alignmentLine is HorizontalLineAlignment -> 0
        !Dimension.areEqual(before, Float.NaN) -> paddingBefore
        else -> width - paddingAfter - placeable.width
      }
    // Mirrors x: only a horizontal line moves the item vertically, to paddingBefore or to height
    // minus paddingAfter minus item height.
    val j =
      when {
        alignmentLine is HorizontalLineAlignment ->
          if (!Dimension.areEqual(before, Float.NaN)) {
            paddingBefore
          } else height - paddingAfter - placeable.height
        else -> 0
      }
    layout.placeRelative(placeable, i, j)
    return Unit
  }
}
