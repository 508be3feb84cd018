package unnamed

import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import retrofit2.Response

/**
 * The login server the login module signs in on: the app's callback scheme ("<scheme>://login")
 * and the server's domain name.
 */
class LoginHostConfig(val scheme: String, val domainName: String) {

    /**
     * Exchanges the refresh token from the login callback for a session, through the API client
     * LoginManager hands over in ApiHolder. Blocks, so it runs off the main thread.
     */
    fun loginWithRefreshToken(refreshToken: String): Response<HbxAuthenticationResponse> {
        val apiClient = ApiHolder.client ?: throw Exception("No ApiClient")
        return apiClient.refreshToken(refreshToken).execute()
    }
}
