/*
 * Each call sends UiEvent.Triggered to onEvent and takes no arguments.
 */
package unnamed

import unnamed.LoginUiEvent as UiEvent

class EventTrigger(
    private val onEvent: (UiEvent) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onEvent(UiEvent.Triggered)
    }
}
