/*
 * A Compose measure block that measures the child with the incoming constraints and reports a size
 * larger by twice LayoutInset on each axis, leaving placement to ExpandPlacementBlock.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Lambda

internal object ExpandLayoutBlock : Lambda<MeasureResult>(3),
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        measure: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // The inset is LayoutInset doubled, covering both sides, and rounded to pixels; for
        // example, if it rounds to 8 px, a 100×40 child reports 108×48.
        val inset = with(measure) { (LayoutInset * 2).roundToPx() }

        return measure.layout(
            width = placeable.width + inset,
            height = placeable.height + inset,
            placementBlock = ExpandPlacementBlock(placeable, inset)
        )
    }
}
