/*
 * Contract for receiving an event handler and reporting enabled and focused state.
 */
package unnamed

internal interface InputHandler : ModifierNodeProvider {
    fun setHandler(handler: InputEventHandler)
    fun isEnabled(): Boolean
    fun isFocused(): Boolean
}
