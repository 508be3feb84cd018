package unnamed

import com.quarelix.android.common.login.LoginType

class LoginTypeEventLambda(private val onEvent: (UiEvent) -> Unit): (LoginType) -> Unit {
    override fun invoke(it: LoginType) {
        // A missing code is sent as an empty string, never null.
        onEvent(UiEvent.LoginCode(it.code ?: ""))
    }
}
