package unnamed

class EventTrigger(
    private val onEvent: (UiEvent) -> Unit
) : Function0<Unit> {
    /**
     * Each call forwards UiEvent.Triggered to onEvent.
     */
    override fun invoke() {
        onEvent(UiEvent.Triggered)
    }
}
