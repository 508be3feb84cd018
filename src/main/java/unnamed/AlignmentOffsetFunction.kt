package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * Function to calculate the offset of a given horizontal alignment. The vertical offset is always zero.
 */
internal class AlignmentOffsetFunction(
    private val align: Alignment.Horizontal
) : (IntSize, LayoutDirection) -> IntOffset {

    /**
     * Aligns a zero-width point within the width, so Start gives 0 and End gives the full width;
     * with width 100, centre gives 50.
     */
    override fun invoke(size: IntSize, layoutDirection: LayoutDirection): IntOffset =
        IntOffset(
            align.align(0, size.width, layoutDirection), 0
        )
}
