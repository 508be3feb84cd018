/*
 * Extends ModifierNodeProvider with a single callback that receives key events.
 */
package unnamed

internal interface KeyInputModifierNodeProvider : ModifierNodeProvider {

    fun onKeyEvent(event: KeyEvent)
}
