/*
 * Supplies the body of an animated-visibility block. It reads the login types, the validating flag
 * and the visibility from the UI state. It keeps one remembered wrapper around the event handler
 * and passes all four values to the sign-in form.
 */
package unnamed

private class AnimatedFilterContent(
    private val uiState: UiState,
    private val onEvent: (UiEvent) -> Unit,
    private val dirty: Int,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        receiver: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        val loginTypes = uiState.loginTypes.value
        val enable = uiState.isValidating
        val isVisible = uiState.isVisible
        val handler = onEvent
        // Remembers the event mapper and recreates it when the handler changes
        composer.startReplaceableGroup(1157296644)
        val handlerChanged = composer.changed(handler)
        var eventMapper = composer.rememberedValue()
        // The mapper is rebuilt on first composition, when the slot still holds Composer.Empty, or
        // when a different handler arrives; otherwise the stored instance is reused.
        if (handlerChanged || eventMapper === Composer.Empty) {
            eventMapper = EventMapper(handler)
            composer.updateRememberedValue(eventMapper)
        }
        composer.endReplaceableGroup()
        SignInForm(
            loginTypes,
            enable,
            isVisible,
            eventMapper as (UiEvent) -> Unit,
            composer,
            8,
        )
    }
}
