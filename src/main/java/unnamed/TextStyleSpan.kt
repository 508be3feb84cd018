/*
 * When mode is LetterSpacing, the span sets letter spacing to amount. For any other mode it adds
 * amount to the current text skew.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class TextStyleSpan constructor(private val amount: Float, private val mode: Int) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        when(mode) {
            Property.LetterSpacing -> tp.letterSpacing = amount
            else -> tp.textSkewX = amount + tp.textSkewX
        }
    }

    /**
     * The same change is made when measuring as when drawing, so measured widths match the drawn
     * text.
     */
    override fun updateMeasureState(tp: TextPaint) {
        when(mode) {
            Property.LetterSpacing -> tp.letterSpacing = amount
            else -> tp.textSkewX = amount + tp.textSkewX
        }
    }

    object Property {
        const val LetterSpacing = 0
    }
}
