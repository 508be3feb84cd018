/*
 * A Compose measure block that measures the child with the incoming constraints but reports a size
 * smaller by twice LayoutInset on each axis, leaving placement to ShrinkPlacementBlock. It is the
 * counterpart of ExpandLayoutBlock.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Lambda

internal object ShrinkLayoutBlock : Lambda<MeasureResult>(3),
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        measure: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        val inset = with(measure) { (LayoutInset * 2).roundToPx() }

        // Uses the child's measured size rather than its constraint-coerced size; for example, a
        // child measured at 108×48 with an 8 px inset reports 100×40.
        return measure.layout(
            width = placeable.measuredWidth - inset,
            height = placeable.measuredHeight - inset,
            placementBlock = ShrinkPlacementBlock(placeable, inset)
        )
    }
}
