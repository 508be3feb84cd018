/*
 * Builds a measure result whose size is the measured content size plus padding, clamped to the
 * container constraints. Placing the children is left to the placement block that the caller
 * passes in.
 */
package unnamed

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

/**
 * Lays out at the measured size plus the padding, constrained to the container constraints.
 */
class PaddedPlacementLambda(
    private val measureScope: MeasureScope,
    private val containerConstraints: Constraints,
    private val totalHorizontalPadding: Int,
    private val totalVerticalPadding: Int
) : Function3<Int, Int, Placeable.PlacementScope.() -> Unit, MeasureResult> {
    override fun invoke(
        measuredWidth: Int,
        measuredHeight: Int,
        placement: Placeable.PlacementScope.() -> Unit
    ): MeasureResult =
        with(measureScope) {
            // Padding is added before clamping. With a measured width of 100, horizontal padding
            // of 16 and a max width of 110, the reported width is 110 rather than 116.
            layout(
                containerConstraints.constrainWidth(measuredWidth + totalHorizontalPadding),
                containerConstraints.constrainHeight(measuredHeight + totalVerticalPadding),
                emptyMap(),
                placement
            )
        }
}
