/*
 * Builds a DeleteCommand with 0 and the distance from the offset end to nextLineOffset, or returns
 * null when that gives -1.
 */
package unnamed

internal object DeleteRangeSelector : (EditableTextState) -> DeleteCommand? {
    override fun invoke(
        input: EditableTextState
    ): DeleteCommand? {
        val startOfLine = nextLineOffset(input.layout.lines, input.offset.end)
        if (startOfLine != -1) {
            return DeleteCommand(0, startOfLine - input.offset.end)
        }
        return null
    }
}
