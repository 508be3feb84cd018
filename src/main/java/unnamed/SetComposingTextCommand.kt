package unnamed

/** Apply the composition to the text buffer.
 *
 * Commit [text] to the text buffer and set the new composition.
 * If there is composition, delete the composition or replace the text in the composition range
 * with given text. In either case, the given [text] is committed.
 *
 * The new composition is set to be the newly committed [text]
 */
internal class SetComposingTextCommand constructor(text: String, val newCursorPosition: Int) : DataListener {

    val annotatedString: AnnotatedString = AnnotatedString(text)

    /**
     * Replaces the composition if there is one, otherwise the selection, then marks the inserted
     * text as the new composition.
     */
    override fun onData(buffer: DataEvent) {
        if (buffer.hasComposition()) {
            val start = buffer.compositionStart
            val end = buffer.compositionEnd
            buffer.replace(start, end, annotatedString.text)
            // Empty text sets no new composition range.
            if (annotatedString.text.isNotEmpty()) {
                buffer.setComposition(start, start + annotatedString.text.length)
            }
        } else {
            val start = buffer.selectionStart
            val end = buffer.selectionEnd
            buffer.replace(start, end, annotatedString.text)
            if (annotatedString.text.isNotEmpty()) {
                buffer.setComposition(start, start + annotatedString.text.length)
            }
        }
        val cursor = if (buffer.selectionStart != buffer.selectionEnd) {
            (-1)
        } else {
            buffer.selectionEnd
        }
        // This local shadows the property; the test below reads the property through this.
        val newCursorPosition = cursor + newCursorPosition
        // A positive value counts from the end of the inserted text, otherwise from its start.
        // With the cursor at 5 after inserting "ab", 1 gives 5 and 0 gives 3.
        val finalCursor = if (this.newCursorPosition > 0) {
            newCursorPosition - 1
        } else {
            newCursorPosition - annotatedString.text.length
        }
        // Keeps large or negative positions inside 0..length.
        val clampedCursor = ClampUtils.clamp(finalCursor, 0, buffer.length())
        buffer.setSelection(clampedCursor, clampedCursor)
    }

    /**
     * Compares only the plain text and cursor position, the same fields hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false

        if (annotatedString.text != other.annotatedString.text) return false
        if (newCursorPosition != other.newCursorPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = annotatedString.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String {
        return "SetComposingTextCommand(text='${annotatedString.text}', newCursorPosition=$newCursorPosition)"
    }
}
