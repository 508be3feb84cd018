/*
 * Keeps the login screen's UI state in Compose mutable states, so composables that read them
 * recompose when a value changes; the accessors below only read or write a state's value, and
 * states without accessors, such as password and username, are used through the public fields.
 */
package unnamed

import com.quarelix.android.common.login.LoginType
import com.quarelix.android.common.login.UnifiedScreenType
import com.jalritor.loginmodule.config.DisplayType

import androidx.compose.runtime.mutableStateOf

class UiState {
    val loadingState = mutableStateOf(false)
    val dialogVisibleState = mutableStateOf(false)

    val loginTypesState = mutableStateOf(emptyList<LoginType>())
    val loggedInState = mutableStateOf(false)
    /**
     * Email is the initial selection, and its provider value is used for both LoginType arguments.
     */
    val selectedLoginTypeState = mutableStateOf(LoginType(SocialProvider.Email.value,
        SocialProvider.Email.value
    ))
    val optionsState = mutableStateOf(emptyList<Pair<String, String>>())
    val otherLoginTypesState = mutableStateOf(emptyList<LoginType>())
    val submittingState = mutableStateOf(false)
    /**
     * The state is nullable and setEmail accepts null, so callers of getEmail must handle null
     * even though the value starts as an empty string.
     */
    val emailState = mutableStateOf<String?>("")
    val errorState = mutableStateOf(false)

    val passwordState = mutableStateOf("")
    val usernameState = mutableStateOf("")
    val verificationCodeState = mutableStateOf("")
    val messageState = mutableStateOf("")

    val displayTypeState = mutableStateOf(DisplayType.Login)
    val processingState = mutableStateOf(false)

    /**
     * Both validity flags start true, so the form counts as valid until something sets them to
     * false.
     */
    val emailValidState = mutableStateOf(true)
    val passwordValidState = mutableStateOf(true)
    /**
     * The state is nullable, although it starts at Login, as displayTypeState does.
     */
    val screenTypeState = mutableStateOf<UnifiedScreenType?>(UnifiedScreenType.Login)


    fun getMessage(): String {
        return messageState.value
    }

    fun getEmail(): String? {
        return emailState.value
    }

    fun isProcessing(): Boolean {
        return processingState.value
    }

    fun getDisplayType(): DisplayType {
        return displayTypeState.value
    }
    fun isPasswordValid() : Boolean {
        return passwordValidState.value
    }

    fun isEmailValid() : Boolean {
        return emailValidState.value
    }

    fun getOptions(): List<Pair<String, String>> {
        return optionsState.value
    }

    fun getLoginTypes(): List<LoginType> {
        return loginTypesState.value
    }

    fun setError(value: Boolean){
        errorState.value = value
    }

    fun isLoggedIn(): Boolean {
        return loggedInState.value
    }

    fun setEmail(value: String?){
        emailState.value = value
    }

    fun setLoginTypes(value: List<LoginType>){
        loginTypesState.value = value
    }

    fun setDialogVisible(value: Boolean){
        dialogVisibleState.value = value
    }

    fun isLoading(): Boolean {
        return loadingState.value
    }
}
