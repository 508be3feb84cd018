/*
 * Turns a chosen login type into a social-login event, using an empty code when the type has none.
 */
package unnamed

import com.quarelix.android.common.login.LoginType
import unnamed.LoginUiEvent as UiEvent

class LoginTypeEventMapper(private val onEvent: (UiEvent) -> Unit) : (LoginType) -> Unit {
    override fun invoke(type: LoginType) {
        onEvent(UiEvent.SocialLogin(type.code ?: ""))
    }
}
