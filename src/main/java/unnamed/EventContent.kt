/*
 * Composable content that reads the login state's fields and renders SignUpForm with them, passing
 * an event callback kept across recompositions.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class EventContent(
    private val uiState: LoginUiState,
    private val onEvent: (UiEvent) -> Unit,
    private val dirty: Int,
) : Lambda(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        it: AnimatedVisibilityScope,
        composer: Composer,
        i: Int,
    ) {
        val socialLinks = uiState.socialLinks
        val isEnabled = uiState.isEnabled
        val isValidating = uiState.isValidating
        val isVisible = uiState.isVisible
        // Reuses the remembered forwarder unless onEvent changed
        composer.startReplaceableGroup(1157296644)
        val changed = composer.changed(onEvent)
        var forwarder = composer.rememberedValue()
        // A new EventForwarder is built on first composition, when the slot still holds
        // Composer.Empty, or when onEvent differs from last time; otherwise the stored one is
        // reused, so SignUpForm gets the same callback instance.
        if (changed || forwarder === Composer.Empty) {
            forwarder = EventForwarder(onEvent)
            composer.updateRememberedValue(forwarder)
        }
        composer.endReplaceableGroup()
        // The remembered value comes back untyped and must be cast to the callback type.
        @Suppress("UNCHECKED_CAST")
        SignUpForm(
            socialLinks,
            isEnabled,
            isValidating,
            isVisible,
            forwarder as (UiEvent) -> Unit,
            composer,
            8,
        )
    }
}
