/*
 * Layout step that measures one child with its minimum width and height raised toward a size read
 * from shared state, then places the child at the top-left.
 */
package unnamed

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

class MinSizeLayout(
        private val minSizeState: MinSizeState
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
            scope: MeasureScope,
            measurable: Measurable,
            constraints: Constraints
    ): MeasureResult {
        val minSize = minSizeState.minSize
        // coerceIn keeps each minimum inside the incoming bounds; for example, min 0, max 300 and
        // a stored width of 400 give 300.
        val layoutPx = measurable.measure(
                constraints.copy(
                        minWidth = minSize.width.coerceIn(constraints.minWidth, constraints.maxWidth),
                        minHeight = minSize.height.coerceIn(constraints.minHeight, constraints.maxHeight),
                )
        )
        return scope.layout(layoutPx.width, layoutPx.height) {
            layoutPx.place(0, 0)
        }
    }
}
