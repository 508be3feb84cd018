/*
 * A text span that draws the covered characters with a shadow of the given color, offset and blur
 * radius.
 */
package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle

internal class ShadowSpan(private val color: Int, private val dx: Float, private val dy: Float, private val radius: Float) : CharacterStyle() {

    override fun updateDrawState(tp: TextPaint) {
        // setShadowLayer takes its arguments in the order radius, dx, dy, color, unlike this
        // constructor.
        tp.setShadowLayer(radius, dx, dy, color)
    }
}
