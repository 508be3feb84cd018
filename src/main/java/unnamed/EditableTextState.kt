/*
 * Wraps a text field value and an optional layout as selection state and builds editing results
 * from them. collectOrFallback either deletes the current selection or defers to a command
 * supplied by the caller. moveUp and moveDown move the cursor by one line height through
 * computeOffset. Positions cross between original and transformed text through offsetMapping, so
 * layout lookups use transformed offsets and results come back as original ones.
 */
package unnamed

class EditableTextState(
    val currentValue: TextFieldValueHolder,
    offsetMapping: OffsetMapping,
    val selection: LayoutState?,
    state: EditorState
) : SelectionState(
    currentValue.text,
    currentValue.selection,
    selection?.layout,
    offsetMapping,
    state,
    null
) {

    // Without a selection, runs [or]; with one, deletes it and puts the cursor at its start.
    fun collectOrFallback(or: (EditableTextState) -> EditCommand?): List<EditCommand>? {
        // Returns null only when nothing is selected and the fallback returns null. Otherwise,
        // committing empty text replaces the selected range before the cursor is set.
        return if (TextRanges.isCollapsed(textRange)) {
            or(this)?.let {
                CollectionBuilders.singleList(it)
            }
        } else CollectionBuilders.listFromArray(
            arrayOf<EditCommand>(
                CommitTextCommand("", 0),
                SetSelectionCommand(
                    TextRanges.min(textRange),
                    TextRanges.min(textRange)
                )
            )
        )
    }

    // Finds the offset [i] visible heights above or below the cursor.
    fun computeOffset(dd: LayoutState, i: Int): Int {
        // If either span is null, the box is Bounds.ZERO. Its height is then 0, and the target
        // stays on the cursor's own line.
        val a = dd.startSpan?.let { start ->
            dd.endSpan?.let {
                LayoutHelpers.boundingBoxOf(it, start, false, 2, null)
            } ?: Bounds.ZERO
        } ?: Bounds.ZERO
        // Starts from the selection end, mapped into transformed text, because the layout works on
        // transformed positions.
        val b = offsetMapping.originalToTransformed(
            TextRanges.end(
                currentValue.selection
            )
        )
        val k1 = dd.layout.cursorRect(b)
        val left = k1.left
        val top = k1.top

        // Example: a cursor top of 100 and a span height of 20 with i = -1 give y = 80, one line
        // up.
        val f = top + Sizes.height(a.size) * i
        return offsetMapping.transformedToOriginal(dd.layout.offsetForPosition(Offsets.of(left, f)))
    }

    /**
     * Does nothing when the text is empty or there is no layout; returns this so calls can be
     * chained.
     */
    fun moveDown(): EditableTextState {
        if (annotatedString.text.isNotEmpty()) {
            selection?.let { moveCursor(computeOffset(it, 1)) }
        }
        return this
    }

    fun moveUp(): EditableTextState {
        if (annotatedString.text.isNotEmpty()) {
            selection?.let { moveCursor(computeOffset(it, -1)) }
        }
        return this
    }
}
