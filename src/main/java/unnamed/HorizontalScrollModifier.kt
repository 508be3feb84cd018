/*
 * Lays out text content that may be wider than its container and scrolls it horizontally. measure
 * sizes the content, then during placement derives the cursor's anchor from the cursor offset,
 * transformed text and current text layout. It passes that anchor with the container and content
 * widths to the shared scroll position, and places the content shifted left by that position's
 * offset.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.min
import kotlin.math.roundToInt

private data class HorizontalScrollModifier(

    val scrollerPosition: OffsetState,

    val cursorOffset: Int,

    val transformedText: TransformedText,

    val textLayoutResultProvider: () -> TextLayoutResultHolder?
) : LayoutModifier {
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Content fitting at its intrinsic maximum width keeps the parent limit; otherwise width
        // is unbounded, so 500 px of text in a 300 px box measures at 500.
        val contentConstraints = constraints.copy(
            maxWidth = if (measurable.maxIntrinsicWidth(constraints.maxHeight) < constraints.maxWidth) {
                constraints.maxWidth
            } else {
                Constraints.Infinity
            }
        )
        val placeable = measurable.measure(contentConstraints)
        // The reported width never exceeds the parent's maximum, while the placeable keeps its
        // full width for scrolling.
        val width = min(placeable.width, constraints.maxWidth)
        return layout(width, placeable.height) {
            val cursorAnchor = with(this@measure) {
                cursorPosAnchor(
                    cursorOffset,
                    transformedText,
                    textLayoutResultProvider()?.value,
                    (layoutDirection == LayoutDirection.Rtl),
                    placeable.width
                )
            }
            scrollerPosition.updateAnchors(
                Orientation.Horizontal,
                cursorAnchor,
                containerSize = width,
                contentSize = placeable.width
            )
            // A negative x moves the content left by the scroll offset, rounded to whole pixels.
            placeable.place((-scrollerPosition.offset).roundToInt(), 0)
        }
    }

    override fun toString(): String =
        "HorizontalScrollLayoutModifier(scrollerPosition=$scrollerPosition, cursorOffset=$cursorOffset, " +
            "transformedText=$transformedText, textLayoutResultProvider=$textLayoutResultProvider)"
}
