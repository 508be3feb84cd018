/*
 * Turns a chosen LoginType into a SocialLogin UI event, and passes an empty code when the type has
 * none.
 */
package unnamed

import com.quarelix.android.common.login.LoginType
import unnamed.LoginUiEvent as UiEvent

class LoginTypeEventLambda(private val onEvent: (UiEvent) -> Unit): (LoginType) -> Unit {
    override fun invoke(it: LoginType) {
        onEvent(UiEvent.SocialLogin(it.code ?: ""))
    }
}
