/*
 * Measure policy that stacks every child at the top-left corner. Each child is measured with the
 * incoming constraints, and the layout takes the largest child width and height, coerced into
 * those constraints.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode

internal object ChildrenMeasurePolicy : LayoutNode.d(
    "Undefined intrinsics block and it is required"
) {
    override fun c(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // no children: take the minimum size and place nothing
        if (measurables.isEmpty()) {
            // With nothing to measure, the layout uses the minimum allowed size.
            return measureScope.layout(
                constraints.minWidth,
                constraints.minHeight
            ) {}
        }
        // fast path for 1 measurable
        if (measurables.size == 1) {
            // Skips building a list of placeables when there is only one child.
            val placeable = measurables[0].measure(constraints)
            return measureScope.layout(
                constrainWidth(constraints, placeable.width),
                constrainHeight(constraints, placeable.height)
            ) {
                placeable.placeRelative(0, 0)
            }
        }
        // slow path for other numbers of children
        val placeables = measurables.map {
            it.measure(constraints)
        }
        // For example, children of 40×10 and 20×30 give 40×30 before constrainWidth and
        // constrainHeight apply the constraints.
        var layoutWidth = 0
        var layoutHeight = 0
        placeables.forEach {
            layoutWidth = maxOf(it.width, layoutWidth)
            layoutHeight = maxOf(it.height, layoutHeight)
        }
        // Position the children.
        return measureScope.layout(
            constrainWidth(constraints, layoutWidth),
            constrainHeight(constraints, layoutHeight)
        ) {
            placeables.forEach {
                // placeRelative mirrors the position in right-to-left layouts, so the children
                // start at the leading edge.
                it.placeRelative(0, 0)
            }
        }
    }
}
