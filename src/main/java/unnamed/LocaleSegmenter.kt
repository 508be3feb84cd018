/*
 * Wraps the whole sequence, from 0 to its length, in a locale-aware BreakIteratorWrapper.
 */
package unnamed

import java.util.Locale

internal class LocaleSegmenter
{
    val segmenter: BreakIteratorWrapper;

    constructor(locale: Locale, sequence: CharSequence) {
        segmenter = BreakIteratorWrapper(sequence, 0, sequence.length, locale)
    }
}
