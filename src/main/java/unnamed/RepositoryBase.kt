package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.quarelix.android.common.login.LoginType
import com.quarelix.android.common.login.UnifiedLoginResponse
import com.quarelix.android.common.login.UnifiedScreenType
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException

/** The sign-in calls of the login module's Compose screens (`ClientAuthenticator` makes them on the app's client). */
abstract class AuthProviderBase(val clientId: String?, val clientSecret: String?) {
    abstract val facebookAuthType: AuthType
    abstract val googleAuthType: AuthType
    abstract suspend fun getConfigEndpoint(): Response<*>
    abstract fun <ResponseType> getResponseConverter(responseType: Class<ResponseType>): Converter<ResponseBody, ResponseType>
    abstract suspend fun authenticateWithApple(token: String?): Response<*>
    abstract suspend fun authenticateWithEmail(username: String?, password: String?): Response<*>
    abstract suspend fun authenticateWithToken(authenticationType: AuthType?, oauthToken: String?): Response<*>
    abstract suspend fun authenticateWithPassword(username: String?): Response<*>
    abstract suspend fun refreshToken(refreshToken: String?): Response<*>
    abstract suspend fun signUpWithEmail(email: String?, password: String?): Response<*>
    abstract fun saveAuthResponse(responseString: String)
}

/** The login module's own copy of the last session it got (the app keeps its session in `AuthPreferences`). */
object JsonUtils {
    var token: String? = null
    var refreshToken: String? = null
    var refreshTokenExpiration: String? = null
}

/** A WeChat sign-in answer waiting for the login screen to resume. */
object StringsHelper {
    var pendingToken = ""
}

/** The sign-in options, by the code the module config gives them. */
enum class SocialProvider(val value: String) {
    Email("email"),
    Facebook("facebook"),
    Google("google"),
    Apple("apple"),
    WeChat("wechat")
}

/**
 * View model of the login module's Compose screens: the screen's state, the sign-in options, and the
 * sign-in requests through the repository. A session ends as the UnifiedLoginResponse JSON in
 * `resultEvents`, which the fragment hands to its caller; a refusal shows the server's message.
 */
open class RepositoryBase(val repository: AuthProviderBase) : ViewModel() {

    val uiState = LoginUiState()
    var mainLoginTypes: MutableList<LoginType> = ArrayList()
    var moreLoginTypes: MutableList<LoginType> = ArrayList()
    private var loginMethod: String? = null

    val screen = MutableLiveData<UnifiedScreenType>()
    val navigationEvents: LiveData<UnifiedScreenType> = screen
    private val result = MutableLiveData<String>()
    val resultEvents: LiveData<String> = result

    /** Keeps the chosen method, which the result reports. */
    val tracker get() = this

    fun logLoginMethod(method: String) {
        loginMethod = method
    }

    fun showError(message: String) {
        uiState.errorMessage = message
    }

    suspend fun loginWithEmail(email: String, password: String) =
        finish(repository.authenticateWithEmail(email, password), false)

    suspend fun signUpWithEmail(email: String, password: String) =
        finish(repository.signUpWithEmail(email, password), true)

    suspend fun loginWithGoogle(email: String) =
        finish(repository.authenticateWithToken(repository.googleAuthType, email), false)

    /** A social sign-in's token (Facebook, Google) exchanged for a session, off the main thread. */
    fun onSocialLogin(provider: SocialProvider, token: String) {
        val type = if (provider == SocialProvider.Google) repository.googleAuthType else repository.facebookAuthType
        CoroutineScope(Dispatchers.IO).launch {
            try {
                finish(repository.authenticateWithToken(type, token), false)
            } catch (e: IOException) {
                uiState.isLoading.value = false
                showError(e.message ?: e.toString())
            }
        }
    }

    /** Sign in with Apple's code exchanged for a session, off the main thread. */
    fun signInWithCode(provider: SocialProvider, code: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                finish(repository.authenticateWithApple(code), false)
            } catch (e: IOException) {
                uiState.isLoading.value = false
                showError(e.message ?: e.toString())
            }
        }
    }

    private suspend fun finish(response: Response<*>, isNewUser: Boolean) {
        uiState.isLoading.value = false
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            val error = response.errorBody()?.let {
                repository.getResponseConverter(HbxAuthenticationResponse::class.java).convert(it)
            }
            showError(error?.message ?: error?.errorDetail ?: "HTTP ${response.code()}")
            return
        }
        val gson = Gson()
        val json = gson.toJson(body)
        repository.saveAuthResponse(json)
        val endpoints = repository.getConfigEndpoint().body()
        result.postValue(gson.toJson(UnifiedLoginResponse(json, endpoints?.let { gson.toJson(it) }, loginMethod, isNewUser)))
    }
}
