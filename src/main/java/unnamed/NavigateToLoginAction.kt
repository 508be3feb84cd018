package unnamed

import com.quarelix.android.common.login.UnifiedScreenType

/**
 * An action that, on each call, sends onEvent a request to open the unified Login screen.
 */
class NavigateToLoginAction(
    private val onEvent: (UiEvent2) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(UiEvent2.OpenUnifiedScreen(UnifiedScreenType.Login))
    }
}
