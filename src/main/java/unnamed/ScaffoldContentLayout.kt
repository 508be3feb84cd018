/*
 * A measure policy for a subcompose layout that takes the maximum offered size as the layout size.
 * It passes the slot content, FAB settings and loosened constraints to ScaffoldPlacement, which
 * serves as the placement block.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

class ScaffoldContentLayout(
    private val topBar: @Composable () -> Unit,
    private val snackbar: @Composable () -> Unit,
    private val fab: @Composable () -> Unit,
    private val fabPosition: Int,
    private val isFabDocked: Boolean,
    private val bottomBar: @Composable () -> Unit,
    private val dirty: Int,
    private val content:
        @Composable (PaddingValues) -> Unit
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {

    override fun invoke(
        subcompose: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        // Width and height come from the maxima, not the minima, so the scaffold fills all the
        // space it is offered.
        val layoutWidth = constraints.maxWidth
        val layoutHeight = constraints.maxHeight

        // Zero minimums let each slot be measured smaller than the scaffold. For example, a
        // 360x640 minimum becomes 0x0 while the maxima stay the same.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

        return subcompose.layout(
            layoutWidth,
            layoutHeight,
            placementBlock = ScaffoldPlacement(
                subcompose,
                topBar,
                snackbar,
                fab,
                fabPosition,
                layoutWidth,
                isFabDocked,
                layoutHeight,
                looseConstraints,
                bottomBar,
                dirty,
                content
            )
        )
    }
}
