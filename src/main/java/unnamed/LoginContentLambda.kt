/*
 * Composes the login button for the login type, display type and enabled flag held in the UI
 * state. The whole body is skipped when the changed mask and the composer's skipping flag allow
 * it. Otherwise onEvent is wrapped in a LoginEventForwarder. The wrapper is remembered across
 * recompositions and rebuilt only when onEvent changes or the slot is still Composer.Empty.
 */
package unnamed

import com.quarelix.android.common.login.LoginType
import com.jalritor.loginmodule.config.DisplayType

class LoginContentLambda(
    private val uiState: LoginUiState,
    private val onEvent: (UiEvent) -> Unit,
    private val dirty: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Example: changed = 0x2 masks to 0x2 and, while skipping, jumps to the group end; changed
        // = 0x3 masks to 0x3 and runs the body.
        if (changed and 0x0000000b == 0x00000002 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val loginType: LoginType = uiState.selectedLoginType.value
            val displayType: DisplayType = uiState.displayType
            val enabled = uiState.enabled
            composer.startReplaceGroup(1157296644)
            // The same forwarder instance is handed to LoginButton until onEvent itself changes.
            val invalid = composer.changed(onEvent)
            var eventHandler = composer.rememberedValue()
            if (invalid || eventHandler === Composer.Empty) {
                eventHandler = LoginEventForwarder(onEvent)
                composer.updateRememberedValue(eventHandler)
            }
            composer.endReplaceGroup()
            LoginButton(
                loginType,
                displayType,
                enabled,
                eventHandler as (UiEvent) -> Unit,
                composer,
                8
            )
        }
    }
}
