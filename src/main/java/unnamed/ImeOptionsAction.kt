/*
 * Forwards the stored IME action to the text field state and always reports it as handled.
 */
package unnamed

class ImeOptionsAction(
    private val state: TextFieldState,
    private val imeOptions: ImeOptions
) : () -> Boolean {
    override fun invoke(): Boolean {
        state.onImeActionPerformed(imeOptions.imeAction)
        return true
    }
}
