/*
 * Applies either a typeface or a font feature settings string to the paint, for both drawing and
 * measuring text.
 */
package unnamed

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontSpan : MetricAffectingSpan {
    // 0 applies font feature settings, anything else applies a typeface
    val styleType: Int
    val styleValue: Any?

    constructor(typeface: Typeface) : super() {
        styleType = 1
        styleValue = typeface
    }

    constructor(fontFeatureSettings: String?) : super() {
        styleType = 0
        styleValue = fontFeatureSettings
    }

    override fun updateDrawState(tp: TextPaint) = applyFont(tp)

    override fun updateMeasureState(tp: TextPaint) = applyFont(tp)

    /**
     * Drawing and measuring both come through here, so text is measured with the same font it is
     * drawn with; a typeface span never changes the feature settings, and a feature settings span
     * never changes the typeface.
     */
    private fun applyFont(tp: TextPaint) {
            when (styleType) {
                    0 -> tp.fontFeatureSettings = styleValue as String?
                    else -> tp.typeface = styleValue as Typeface
            }
    }
}
