package unnamed

import java.text.BreakIterator
import java.util.Locale

class WordSegmenter private constructor(locale: Locale) : i1() {
    private val iterator: BreakIterator

    init {
        iterator = BreakIterator.getWordInstance(locale)
    }

    /**
     * Finds the first whole word at or after the offset. Empty text, an offset past the end, or no
     * complete word gives null, and a negative offset clamps to 0.
     */
    override fun a(inputOffset: Int): IntArray? {
        if (d().length <= 0) {
            return null
        }

        var offset = inputOffset

        if (offset >= d().length) {
            return null
        }
        if (offset < 0) {
            offset = 0
        }

        var start = offset
        // Moves forward by break positions until one lands on a letter or digit.
        while (!isWordChar(start) && !isWordStart(start)) {
            start = iterator.following(start)
            if (start == BreakIterator.DONE) {
                return null
            }
        }

        val end = iterator.following(start)
        // The next break must end the word; otherwise no word is reported.
        return if (end == BreakIterator.DONE || !isWordEnd(end)) {
            null
        } else c(start, end)
    }

    /**
     * Mirrors a, looking for the word that ends at or before the offset. An offset past the end
     * clamps to the length, and offset 0 gives null.
     */
    override fun b(inputOffset: Int): IntArray? {
        var offset = inputOffset

        val textLength = d().length
        if (textLength <= 0) {
            return null
        }
        if (offset <= 0) {
            return null
        }
        if (offset > textLength) {
            offset = textLength
        }

        var end = offset
        // Moves back while the character before end is not a letter or digit.
        while (end > 0 && !isWordChar(end - 1) && !isWordEnd(end)) {
            end = iterator.preceding(end)
            if (end == BreakIterator.DONE) {
                return null
            }
        }

        val start = iterator.preceding(end)
        return if (start == BreakIterator.DONE || !isWordStart(start)) {
            null
        } else c(start, end)

    }

    /**
     * The iterator must see the same text as d(), so it is reset on every change.
     */
    override fun e(text: String) {
        super.e(text)
        iterator.setText(text)
    }

    private fun isWordEnd(offset: Int): Boolean {
        // Check to see if the character before offset is a character or digit,
        // and if the character at offset is not a character/digit.
        // If so, then offset is the end of a word.
        return offset > 0 && isWordChar(offset - 1) &&
                (offset == d().length || !isWordChar(offset))
    }

    private fun isWordChar(offset: Int): Boolean {
        if (offset < 0 || offset >= d().length) {
            return false
        }

        val ch = d().codePointAt(offset)
        return Character.isLetterOrDigit(ch)
    }

    private fun isWordStart(offset: Int): Boolean {
        // Return true if the offset is a word character, but the previous
        // character is not.
        return isWordChar(offset) && (offset == 0 || !isWordChar(offset - 1))
    }

    companion object {
        private var sharedInstance: WordSegmenter? = null
    }
}
