package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quarelix.android.common.login.UnifiedLoginResponse
import retrofit2.Response

/**
 * Base of the login module's view models: the login server, the URLs from the module config and
 * the state the login screen shows.
 */
open class AuthBaseViewModel(val currentEnv: LoginHostConfig) : BaseModel() {

    var loginUrl: String? = null
    var registerUrl: String? = null
    var checkWeChatAppUrl: String? = null
    var loginMethod: String? = null
    var isNewUser = false

    /** Compose state, so the screen's spinner follows it. */
    var isLoading by mutableStateOf(false)

    private val screenState = ScreenState()
    private val response = MutableLiveData<String>()

    /** The UnifiedLoginResponse JSON of a finished sign-in. */
    val loginResponse: LiveData<String> = response

    /** The login page, with the app's callback URL. */
    val newLoginAppUrl: String
        get() = "$loginUrl?_callback_url=${currentEnv.scheme}://login"

    fun screenState() = screenState

    /**
     * Ends the login request of the given step: a successful answer becomes the login response,
     * with the server's endpoint links; any other shows an error message.
     */
    suspend fun finishLogin(result: Response<*>, step: Int) {
        isLoading = false
        val body = result.body()
        if (!result.isSuccessful || body == null) {
            screenState.errorMessage = "Login failed (step $step, HTTP ${result.code()})"
            return
        }
        val gson = Gson()
        val endpoints = ApiHolder.client?.getConfigEndpoint()?.body()
        response.postValue(
            gson.toJson(UnifiedLoginResponse(gson.toJson(body), endpoints?.let { gson.toJson(it) }, loginMethod, isNewUser))
        )
    }

    class ScreenState {
        /** Shown in the screen's dialog while not empty. */
        var errorMessage by mutableStateOf("")
    }
}
