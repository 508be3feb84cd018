/*
 * Turns a no-argument call into a LoginUiEvent.Clicked sent to onEvent.
 */
package unnamed

import unnamed.LoginUiEvent as UiEvent

class ClickEventLambda(val onEvent: (UiEvent) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onEvent(UiEvent.Clicked)
    }
}
