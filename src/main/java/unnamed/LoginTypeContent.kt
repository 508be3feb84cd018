/*
 * Reads the login type, display type and visibility from the UI state and passes them to
 * LoginButton.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalritor.loginmodule.config.DisplayType
import unnamed.LoginUiEvent as UiEvent

@Composable
fun LoginTypeContent(
    uiState: LoginUiState,
    onEvent: (UiEvent) -> Unit
) {
    val loginType = uiState.selectedLoginType.value
    val displayType: DisplayType = uiState.displayType
    val isVisible = uiState.isVisible
    // The mapper is remembered with onEvent as its key, so it is rebuilt only when a different
    // callback arrives.
    LoginButton(
        loginType,
        displayType,
        isVisible,
        remember(onEvent) { LoginTypeEventMapper(onEvent) }
    )
}
