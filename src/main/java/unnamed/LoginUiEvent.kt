package unnamed

import com.quarelix.android.common.login.UnifiedScreenType

/**
 * What the login module's Compose screens send to their fragment (`BaseLoginFragment.eventHandler`).
 * The screens name it `UiEvent` through an import alias: `unnamed.UiEvent` is the consent SDK's class.
 */
sealed class LoginUiEvent {
    data class Navigate(val screen: UnifiedScreenType) : LoginUiEvent()
    object Close : LoginUiEvent()
    object Login : LoginUiEvent()
    object SignUp : LoginUiEvent()
    object Confirm : LoginUiEvent()
    object Dismiss : LoginUiEvent()
    object DismissDialog : LoginUiEvent()
    data class EmailLogin(val email: String, val password: String) : LoginUiEvent()
    data class EmailSignUp(val email: String, val password: String) : LoginUiEvent()
    object Finish : LoginUiEvent()
    object StopBusy : LoginUiEvent()
    data class ShowError(val message: String) : LoginUiEvent()
    object ClearError : LoginUiEvent()
    object ShowEmptyError : LoginUiEvent()
    object Submit : LoginUiEvent()
    object ToggleMore : LoginUiEvent()
    data class UrlLink(val value: String) : LoginUiEvent()
    /** A tapped sign-in option, by its code. */
    data class SocialLogin(val value: String) : LoginUiEvent()
    object Default : LoginUiEvent()
    object Clicked : LoginUiEvent()
    object Click : LoginUiEvent()
    object Triggered : LoginUiEvent()
    object Action : LoginUiEvent()
}

/** Events of the login module's unified (login/sign-up) page. */
sealed class UiEvent2 {
    data class OpenUnifiedScreen(val type: UnifiedScreenType) : UiEvent2()
    object ButtonClicked : UiEvent2()
    object Click : UiEvent2()
}
