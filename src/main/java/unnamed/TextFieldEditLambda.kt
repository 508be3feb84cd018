/*
 * Applies a text insertion to a text field and reports whether it was handled. The edit goes
 * through the input session's edit processor when a session exists, or is spliced straight into
 * the current value when none does.
 */
package unnamed

class TextFieldEditLambda(
    private val readOnly: Boolean,
    private val enabled: Boolean,
    private val state: TextFieldState,
    private val thisSemantics: SemanticsPropertyReceiver,
    private val value: TextFieldValue,
) : (AnnotatedString) -> Boolean {
    override fun invoke(text: AnnotatedString): Boolean {
        // Read-only or disabled fields reject the edit and return false without touching state.
        if (readOnly || !enabled) return false

        val session = state.inputSession

        if (session != null) {
            // An input session exists, so the change goes through the edit processor
            val commands = listOf(
                ComposingCommand(),
                CommitTextCommand(text, 1)
            )
            val editCommand = state.editProcessor.apply(commands)
            // The platform service is updated only while the session is active, but onValueChange
            // runs either way.
            if (session.isActive()) {
                session.platformTextInputService.updateState(null, editCommand)
            }
            state.onValueChange(editCommand)
        } else {
            // Without an input session, the text replaces the selection of the current value directly
            val newText = StringUtils3.replaceRange(
                value.text,
                ConstraintUtils.min(value.selection),
                ConstraintUtils.max(value.selection),
                text
            ).toString()

            // The cursor lands at ConstraintUtils.min(selection) plus the inserted length: if that
            // minimum is 2 and the text is "ab", the cursor sits at 4.
            val newCursorPosition = ConstraintUtils.min(value.selection) + text.length
            state.onValueChange(
                TextFieldValue(
                    text = newText,
                    selection = ArrayUtils.range(newCursorPosition, newCursorPosition)
                )
            )
        }
        return true
    }
}
