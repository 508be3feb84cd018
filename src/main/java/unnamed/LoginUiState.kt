package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.jalritor.loginmodule.config.DisplayType
import com.quarelix.android.common.login.LoginType
import com.quarelix.android.common.login.UnifiedScreenType

/**
 * Compose state of the login module's screen (`LoginScreen`), kept by its view model and set by
 * `BaseLoginFragment`. `errorMessage` holds the message the screen's dialog shows.
 */
class LoginUiState {
    val isLoading = mutableStateOf(false)
    val passwordVisible = mutableStateOf(false)
    val showWeChatNotInstalled = mutableStateOf(false)
    val progressShown = mutableStateOf(false)
    val moreExpanded = mutableStateOf(false)
    val emailFormShown = mutableStateOf(false)
    val hasMoreLoginTypes = mutableStateOf(false)
    val validating = mutableStateOf(false)
    val enabled = mutableStateOf(false)
    val visible = mutableStateOf(false)
    val selectedLoginType = mutableStateOf(LoginType(type = "email", code = "email"))
    val socialLinks = mutableStateOf<List<String>>(emptyList())
    val titleState = mutableStateOf("")

    var errorMessage by mutableStateOf("")
    var password by mutableStateOf("")
    var headerContent by mutableStateOf("")
    private val loginTypesState = mutableStateOf<List<LoginType>>(emptyList())
    val loginTypes: List<LoginType> get() = loginTypesState.value
    var loginOptions: List<LoginType> by mutableStateOf(emptyList())
    var termsLinks by mutableStateOf<List<Pair<String, String>>>(emptyList())
    var isTermsHighlighted by mutableStateOf(false)
    var isTermsAccepted by mutableStateOf(false)
    var displayType by mutableStateOf(DisplayType.Login)
    var screenType by mutableStateOf<UnifiedScreenType?>(UnifiedScreenType.Login)

    val isVisible: Boolean get() = visible.value

    /** The e-mail form shows once e-mail is chosen (or is the only way in). */
    val isExpanded: Boolean get() = emailFormShown.value

    fun setLoginTypes(value: List<LoginType>) {
        loginTypesState.value = value
    }

    fun setHasMoreLoginTypes(value: Boolean) {
        hasMoreLoginTypes.value = value
    }
}
