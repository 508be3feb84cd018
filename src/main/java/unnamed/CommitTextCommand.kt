/*
 * Applies a commit to an editing buffer and collapses the cursor to an offset relative to the
 * inserted text, clamped to the buffer. Equality and hashing use only the plain text and
 * newCursorPosition, so styling is ignored.
 */
package unnamed

/** Replaces the composition, or else the selection, with the text and moves the cursor. */
class CommitTextCommand(
  val annotatedString: StyledText,
  val newCursorPosition: Int
) : DataListener {
  constructor(text: String, newCursorPosition: Int) : this(
    StyledText(text),
    newCursorPosition
  )

  override fun onData(buffer: DataEvent) {
    if (!buffer.hasComposition()) {
      buffer.replace(
        buffer.selectionStart,
        buffer.selectionEnd,
        annotatedString.text
      )
    } else {
      buffer.replace(
        buffer.compositionStart, buffer.compositionEnd,
        annotatedString.text
      )
    }

    // With a collapsed selection at 10 after the replace: newCursorPosition 1 gives cursor 11,
    // then newCursor 10; newCursorPosition 0 with four characters of text gives 10 - 4 = 6. A
    // non-collapsed selection starts from -1 instead.
    val cursor =
      (if (buffer.selectionStart != buffer.selectionEnd) {
        -1
      } else {
        buffer.selectionEnd
      }) + newCursorPosition
    // convert to 0-indexed representation
    val newCursor =
      if (newCursorPosition > 0) cursor - 1 else cursor - annotatedString.text.length
    // Keeps large or negative results inside 0..length, so setSelection never gets an offset past
    // either end.
    val safeCursor = ClampUtils.clamp(newCursor, 0, buffer.length())
    buffer.setSelection(safeCursor, safeCursor)
  }

  /**
   * Two commands with the same text but different styling compare equal, matching hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CommitTextCommand) return false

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
    return "CommitTextCommand(text='${annotatedString.text}', newCursorPosition=$newCursorPosition)"
  }
}
