/*
 * Lets a no-argument click callback send LoginUiEvent.Click to onEvent.
 */
package unnamed

import unnamed.LoginUiEvent as UiEvent

class EventClickAction(
    private val onEvent: (UiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(UiEvent.Click)
    }
}
