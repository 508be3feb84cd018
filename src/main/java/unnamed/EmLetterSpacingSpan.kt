/*
 * Span whose letter spacing is emValue divided by the effective text size. It is applied both when
 * drawing and when measuring, so layout and rendering agree.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class EmLetterSpacingSpan(val emValue: Float) : MetricAffectingSpan() {

    fun applyLetterSpacing(textPaint: TextPaint) {
        val currentTextSize = textPaint.textSize * textPaint.textScaleX
        // A zero size would divide by zero, so the spacing is left as it was. Example: emValue 2
        // at size 20 and scale 1 gives 0.1.
        if (currentTextSize != 0f) {
            textPaint.letterSpacing = emValue / currentTextSize
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyLetterSpacing(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyLetterSpacing(textPaint)
    }
}
