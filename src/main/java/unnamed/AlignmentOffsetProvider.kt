package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * A [PopupPositionProvider] that places the popup relative to the left edge of the anchor.
 *
 * @param alignment How the popup lines up with the left edge of the anchor.
 * @param offset The additional offset applied to the popup position.
 */
internal class AlignmentOffsetProvider(private val alignment: PopupAlignment, private val offset: IntOffset) :
    PopupPositionProvider {
    override fun calculatePosition(
        anchor: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        childSize: IntSize
    ): IntOffset {
        // Alignment changes only the horizontal argument, which already includes offset.x; the top
        // is always anchor.top. The window size and layout direction are ignored. Example: with
        // left 100, offset.x 10 and width 60, LEFT gives 110, RIGHT 50 and CENTER 80.
        return when (alignment) {
            PopupAlignment.LEFT -> OffsetUtils.popupOffset(offset, anchor.top, anchor.left + offset.x)
            PopupAlignment.RIGHT -> OffsetUtils.popupOffset(offset, anchor.top, anchor.left + offset.x - childSize.width)
            PopupAlignment.CENTER ->
                OffsetUtils.popupOffset(
                    offset,
                    anchor.top,
                    anchor.left + offset.x - childSize.width / 2
                )
        }
    }
}
