/*
 * Layout node that enforces a minimum width and height, where NaN means no minimum on that axis.
 * The intrinsic queries report the larger of the child's value and the rounded minimum. Measure
 * raises the incoming minimum constraint only when that minimum is 0.
 */
package unnamed

import androidx.compose.ui.Modifier

class IntrinsicSizeModifier(var minWidth: Float, var minHeight: Float) : Modifier.Node(), LayoutModifierNode {
    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int {
        val w = measurable.minIntrinsicWidth(height)
        // NaN gives a target of 0. For example, a child value of 30 with minWidth rounding to 48
        // returns 48, while a child value of 60 returns 60.
        val target = if (minWidth.isNaN()) 0 else roundToPx(minWidth)
        return if (w < target) target else w
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int {
        val h = measurable.minIntrinsicHeight(width)
        val target = if (minHeight.isNaN()) 0 else roundToPx(minHeight)
        return if (h < target) target else h
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int {
        val w = measurable.maxIntrinsicWidth(height)
        val target = if (minWidth.isNaN()) 0 else roundToPx(minWidth)
        return if (w < target) target else w
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int {
        val h = measurable.maxIntrinsicHeight(width)
        val target = if (minHeight.isNaN()) 0 else roundToPx(minHeight)
        return if (h < target) target else h
    }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Applies only when the incoming minimum is 0, so a nonzero minimum such as 20 is kept
        // even if minWidth is larger.
        val targetMinW = if (!minWidth.isNaN() && constraints.minWidth == 0) {
            val v = roundToPx(minWidth)
            when {
                // The value is clamped into 0..maxWidth, so with maxWidth 100 a rounded 120
                // becomes 100.
                v > constraints.maxWidth -> constraints.maxWidth
                v < 0 -> 0
                else -> v
            }
        } else {
            constraints.minWidth
        }
        val targetMinH = if (!minHeight.isNaN() && constraints.minHeight == 0) {
            val v = roundToPx(minHeight)
            when {
                v > constraints.maxHeight -> constraints.maxHeight
                v < 0 -> 0
                else -> v
            }
        } else {
            constraints.minHeight
        }
        val placeable = measurable.measure(Constraints(targetMinW, constraints.maxWidth, targetMinH, constraints.maxHeight))
        // The node takes the child's measured size and places the child at its own origin.
        return layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
}
