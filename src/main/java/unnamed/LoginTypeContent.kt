package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quarelix.android.common.login.LoginType
import com.jalritor.loginmodule.config.DisplayType

@Composable
fun LoginTypeContent(
    uiState: LoginUiState,
    onEvent: (UiEvent) -> Unit
) {
    // Throws ClassCastException if the selected value is not a LoginType.
    val loginType = uiState.selectedLoginType.value as LoginType
    val displayType: DisplayType = uiState.getDisplayType()
    val isVisible = uiState.isVisible()
    LoginButton(
        loginType = loginType,
        displayType = displayType,
        isVisible = isVisible,
        onEvent = remember(onEvent) { { event: UiEvent -> onEvent(event) } }
    )
}
