package unnamed

/**
 * The callback for OnEvent.
 */
internal class OnEventCallback(val onEvent: (UiEvent2) -> Unit):Function0<Unit> {

    /**
     * Each call emits UiEvent2.Click, with no input from the caller.
     */
    override fun invoke() {
        onEvent(UiEvent2.Click)
    }
}
