/*
 * No-argument callback that sends the Action event to the stored onEvent handler.
 */
package unnamed

import unnamed.LoginUiEvent as UiEvent

class OnEventAction(private val onEvent: (UiEvent) -> Unit) : () -> Unit {
  override fun invoke() = onEvent(UiEvent.Action)
}
