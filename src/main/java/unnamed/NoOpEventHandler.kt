/*
 * Event handler that ignores every UiEvent, for places where a callback is required.
 */
package unnamed

internal object NoOpEventHandler : (UiEvent) -> Unit {
  override operator fun invoke(event: UiEvent) { }
}
