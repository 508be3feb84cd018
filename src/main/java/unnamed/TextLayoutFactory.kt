/*
 * Builds a new LocaleSegmenter on each call from the text paint's locale and the outer state's
 * text.
 */
package unnamed

import kotlin.Function0

class TextLayoutFactory(val outer: ParagraphLayoutState) : Function0<LocaleSegmenter> {
    override fun invoke(): LocaleSegmenter {
        var textLocale = outer.paragraphIntrinsics.textPaint.textLocale
        return LocaleSegmenter(textLocale, outer.textProvider.text)
    }
}
