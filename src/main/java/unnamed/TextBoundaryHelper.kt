/*
 * Finds text ranges one visibleLineWidth away from an offset, using a width taken from the
 * semantics node and the line geometry of layoutResult. node and layoutResult are lateinit and
 * must be set before either range method runs. The previous-range method spans from the offset
 * forward to a line end found by moving right by that width. The next-range method spans from a
 * start found by moving left back to the offset. Both return null on empty text, on an offset past
 * their limit, or when reading the width throws IllegalStateException.
 */
package unnamed

import android.graphics.Rect
import androidx.compose.ui.semantics.SemanticsNode
import kotlin.math.roundToInt

/**
 * Helper class for finding text boundaries in [TextLayoutResult]s based on their geometric
 * rendering.
 */
class TextBoundaryHelper private constructor() : TextBoundaryBase() {

    lateinit var node: SemanticsNode
    lateinit var layoutResult: TextLayoutResult

    private val rect = Rect()

    override fun getPreviousWordRange(offset: Int): IntArray? {
        if (text().length <= 0) {
            return null
        }
        if (offset >= text().length) {
            return null
        }
        val visibleLineWidth: Int =
            try {
                node.e().b().roundToInt()
            } catch (e: IllegalStateException) {
                return null
            }
        // A negative offset is clamped to 0.
        val first: Int = if (offset < 0) 0 else offset
        val line: Int = layoutResult.lineForOffset(first)
        // For example, a line whose right edge is at 200 with visibleLineWidth 300 targets x=500.
        val lineWidthWithInsets: Float = layoutResult.lineRightX(line) + visibleLineWidth
        // The offset at that x is used only while it lies left of the last line's right edge;
        // otherwise lineCount is the fallback.
        var lineOffset = if (lineWidthWithInsets < layoutResult.lineRightX(layoutResult.layoutInput.lineCount - 1))
            layoutResult.offsetForX(lineWidthWithInsets)
            else
                layoutResult.layoutInput.lineCount
        lineOffset--
        val endingOffset = getLineEndOffset(lineOffset, TextDirection.Ltr)
        // The end passed on is endingOffset plus one.
        return createRange(first, endingOffset + 1)
    }

    override fun getNextWordRange(offset: Int): IntArray? {
        if (text().length <= 0) {
            return null
        }
        if (offset <= 0) {
            return null
        }
        val visibleLineWidth: Int =
            try {
                node.e().b().roundToInt()
            } catch (e: IllegalStateException) {
                return null
            }
        // An offset beyond the text is clamped to its length.
        val last = if (text().length <= offset) text().length else offset
        val line: Int = layoutResult.lineForOffset(last)
        val lineWidthWithInsets: Float = layoutResult.lineRightX(line) - visibleLineWidth
        val targetOffset =
            if (lineWidthWithInsets > 0f) {
                layoutResult.offsetForX(lineWidthWithInsets)
            } else {
                0
            }
        val finalOffset =
            if (last != text().length || targetOffset >= line) {
                targetOffset
            } else {
                targetOffset + 1
            }
        val startingOffset = getLineEndOffset(finalOffset, TextDirection.Rtl)
        return createRange(startingOffset, last)
    }

    /**
     * When u differs from the line's direction, the result is the line number for i rather than an
     * offset; otherwise it is lineEndOffset(i, false) minus one.
     */
    fun getLineEndOffset(i: Int, u: TextDirection): Int {
        val line = layoutResult.lineForIndex(i)
        return if (u != layoutResult.directionAtLine(line)) {
            layoutResult.lineForIndex(i)
        } else {
            layoutResult.lineEndOffset(i, false) - 1
        }
    }

    companion object {
        private var instance: TextBoundaryHelper? = null
    }
}
