/*
 * Per-range callback that resolves a SpanStyle's font attributes to a Typeface and attaches it to
 * the spannable as a FontSpan.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned

internal class TypefaceSpanResolver(
    private val spannable: Spannable,
    private val resolveTypeface: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface
) : ((SpanStyle, Int, Int) -> Unit) {
    override fun invoke(spanStyle: SpanStyle, start: Int, end: Int) {
        // The family stays nullable, so the resolver receives null when the style sets none.
        val finalFontFamily = spanStyle.fontFamily
        // Unset style and weight default to Normal, and unset synthesis to All.
        val finalFontStyle = spanStyle.fontStyle ?: FontStyle.Normal
        val finalFontWeight = spanStyle.fontWeight ?: FontWeight.Normal
        val finalFontSynthesis = spanStyle.fontSynthesis ?: FontSynthesis.All
        val resolvedTypeface = resolveTypeface(
            finalFontFamily,
            finalFontWeight,
            finalFontStyle,
            finalFontSynthesis
        )
        // Exclusive on both ends, so text inserted at start or end does not take this typeface.
        spannable.setSpan(FontSpan(resolvedTypeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
