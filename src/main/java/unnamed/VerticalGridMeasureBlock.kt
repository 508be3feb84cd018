/*
 * Turns the grid's column spec and horizontal arrangement into column widths and x offsets for a
 * given density and constraints. Padding is taken off the maximum width, the columns split what
 * remains, and the arrangement places them; both arrays are returned as one pair.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class VerticalGridMeasureBlock(
    val contentPadding: PaddingValues,
    val columns: GridCells,
    val horizontalArrangement: Arrangement.Horizontal
) : (Density, Constraints) -> IntArrayPair {

    /**
     * Calculates the cell sizes and their positions across the available grid width.
     */
    override fun invoke(density: Density, constraints: Constraints): IntArrayPair = with(density) {
        // An unbounded width cannot be split into columns, so this throws
        // IllegalArgumentException.
        require(constraints.maxWidth != Constraints.Infinity) {
            "LazyVerticalGrid's width should be bound by parent."
        }

        val horizontalPadding =
            contentPadding.calculateStartPadding(LayoutDirection.Ltr) +
                contentPadding.calculateEndPadding(LayoutDirection.Ltr)
        // Padding is resolved left-to-right, so start and end are left and right; maxWidth 1080
        // with 16dp each side at density 2 gives 1080 - 64 = 1016.
        val gridWidth = constraints.maxWidth - horizontalPadding.roundToPx()

        val columns = with(columns) {
            calculateCrossAxisCellSizes(
                gridWidth,
                horizontalArrangement.spacing.roundToPx()
            ).toIntArray()
        }

        // arrange fills this array in place, one offset per column, index for index with the
        // sizes.
        val mainAxisPositions = IntArray(columns.size)
        with(horizontalArrangement) {
            arrange(
                gridWidth,
                columns,
                LayoutDirection.Ltr,
                mainAxisPositions
            )
        }

        IntArrayPair(
            columns,
            mainAxisPositions
        )
    }
}
