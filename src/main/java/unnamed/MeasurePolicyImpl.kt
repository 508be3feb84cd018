/*
 * Measures each child with the parent's constraints unchanged and reports the largest width and
 * the largest height, which may come from different children. Placement is handed to
 * PlaceablesLayoutLambda.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

// Places every child at the origin and takes the size of the largest child.
object MeasurePolicyImpl : MeasurePolicy {
  override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
    val placeables = measurables.map {
      it.measure(constraints)
    }
    // Folding from 0 gives a 0 by 0 layout when there are no children. For children of 30x10 and
    // 20x40, the result is 30x40.
    val width = placeables.fold(0) { acc, placeable -> max(acc, placeable.width) }
    val height = placeables.fold(0) { acc, placeable -> max(acc, placeable.height) }
    return layout(width, height, placementBlock = PlaceablesLayoutLambda(placeables))
  }
}
