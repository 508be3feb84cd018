/*
 * Login submit action: with an empty password in the uiState captured at construction it sends
 * ShowEmptyError, otherwise Submit.
 */
package unnamed

import unnamed.LoginUiEvent as UiEvent

internal class EmptyTextSubmitAction(
    private val uiState: LoginUiState,
    private val onEvent: (UiEvent) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onEvent(
            if (uiState.password.isEmpty()) {
                UiEvent.ShowEmptyError
            } else {
                UiEvent.Submit
            }
        )
    }
}
