/*
 * Renders one login option in a lazy list. It reads the login type at the given index, plus the
 * shared display type and visibility, and passes them to LoginButton with a click handler that
 * maps clicks to events.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quarelix.android.common.login.LoginType
import com.jalritor.loginmodule.config.DisplayType
import unnamed.LoginUiEvent as UiEvent

@Composable
fun LazyItemScope.LoginItemContent(
    index: Int,
    uiState: LoginUiState,
    onEvent: (UiEvent) -> Unit
) {
    // Throws if index is outside loginTypes.
    var loginType: LoginType = uiState.loginTypes[index]
    var displayType: DisplayType = uiState.displayType
    var isVisible = uiState.isVisible
    // The handler is remembered per onEvent, so it is rebuilt only when a different onEvent is
    // passed.
    val onClick = remember(onEvent) { LoginTypeEventMapper(onEvent) }
    LoginButton(loginType, displayType, isVisible, onClick)
}
