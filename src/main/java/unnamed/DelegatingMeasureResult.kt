/*
 * Wraps a Compose MeasureResult so it also serves as LineLayoutInfo: width, height, alignment
 * lines and child placement all delegate to the wrapped result, while lineSize and linePlaceables
 * return the size and placeables given at construction.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.MeasureResult

class DelegatingMeasureResult(
    val lineInfo: PositionalLayout,
    val firstIndex: Int,
    val reverseLayout: Boolean,
    val mainAxisSpacing: Float,
    val measureResult: MeasureResult,
    val placeables: List<LayoutItemInfo>,
    minOffset: Int,
    maxOffset: Int,
    val size: Int,
    isEmpty: Boolean,
    orientation: Orientation,
    beforeContent: Int,
    afterContent: Int
) : LineLayoutInfo, MeasureResult by measureResult {
  override val lineSize: Int
      get() {
          return size
      }

  override val linePlaceables: List<LayoutItemInfo>
      get() {

          return placeables
      }

}
