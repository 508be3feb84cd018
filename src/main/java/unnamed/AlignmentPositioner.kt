/*
 * Turns an alignment into a position along one axis, with a horizontal and a vertical subclass
 * behind one abstract calculatePosition call.
 */
package unnamed

internal sealed class AlignmentPositioner {

    abstract fun calculatePosition(size: Int, layoutDirection: LayoutDirection, placeable: Placeable?, childSize: Int): Int

    internal class HorizontalAlignmentPositioner(val alignment: Alignment.Horizontal) : AlignmentPositioner() {
        override fun calculatePosition(size: Int, layoutDirection: LayoutDirection, placeable: Placeable?, childSize: Int) = alignment.align(0, size, layoutDirection)
    }

    internal class VerticalAlignmentPositioner(val alignment: Alignment.Vertical) : AlignmentPositioner() {
        /**
         * Vertical alignment takes no layoutDirection, and placeable and childSize go unused here,
         * as in the horizontal case.
         */
        override fun calculatePosition(size: Int, layoutDirection: LayoutDirection, placeable: Placeable?, childSize: Int) = alignment.align(0, size)
    }
}
