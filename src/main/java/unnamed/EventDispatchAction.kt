/*
 * Each call sends UiEvent2.ButtonClicked to onEvent, with no other data.
 */
package unnamed

class EventDispatchAction(
    val onEvent: Function1<UiEvent2, Unit>
) : Function0<Unit> {
    override fun invoke() {
        this.onEvent(UiEvent2.ButtonClicked)
    }
}
