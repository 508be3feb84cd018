/*
 * No-argument callback that passes UiEvent.Default, an alias of LoginUiEvent, to onEvent on each
 * call.
 */
package unnamed

import unnamed.LoginUiEvent as UiEvent

internal class UiEventInvoker(private val onEvent: (UiEvent) -> Unit) : () -> Unit {
  override fun invoke() {
    onEvent(UiEvent.Default)
  }
}
