/*
 * Remembers the last focus state and calls onFocusChanged only when a focus event brings a state
 * different from it.
 */
package unnamed

import androidx.compose.ui.Modifier

class FocusChangedModifier(
    var onFocusChanged: (FocusState) -> Unit
) : Modifier.Node(), FocusModifier {
    var focusState: FocusState? = null

    override fun onFocusEvent(focusState: FocusState) {
        if (this.focusState != focusState) {
            this.focusState = focusState
            onFocusChanged(focusState)
        }
    }

}
