package unnamed

import android.graphics.Paint
import android.graphics.Rect

/**
 * Helper method to measure the text bounds based on the text content, style (provided by [paint]) and stored in [rect]
 */
fun measureTextBounds(
    paint: Paint, text: CharSequence, start: Int, end: Int, rect: Rect
) {
    // Bounds overwrite rect. start is inclusive and end is exclusive.
    paint.getTextBounds(text, start, end, rect)
}
