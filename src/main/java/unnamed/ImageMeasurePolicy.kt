/*
 * Measures a layout without placing any children, and its size is the incoming minimum width and
 * height. For example, constraints with a minimum of 0 and a maximum of 300 give a 0 by 0 layout.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object ImageMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        return layout(
            constraints.minWidth,
            constraints.minHeight
        ) {
            // No content to place
        }
    }
}
