package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quarelix.android.common.login.LoginType
import com.jalritor.loginmodule.config.DisplayType
import unnamed.LoginUiEvent as UiEvent

@Composable
fun LoginTypeContent(
    uiState: LoginUiState,
    onEvent: (UiEvent) -> Unit
) {
    // Throws ClassCastException if the selected value is not a LoginType.
    val loginType = uiState.selectedLoginType.value as LoginType
    val displayType: DisplayType = uiState.displayType
    val isVisible = uiState.isVisible
    LoginButton(
        loginType,
        displayType,
        isVisible,
        remember(onEvent) { LoginTypeEventMapper(onEvent) }
    )
}
