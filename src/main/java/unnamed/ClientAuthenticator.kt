/*
 * Implements the base authentication provider by building a UserCredential for each sign-in path
 * (Apple, email and password, OAuth token, username only, and sign-up) and passing it to the
 * shared API client. Each call returns the client's response unchanged. Token refresh calls the
 * client directly. Stored tokens change only through saveAuthResponse, which parses a raw JSON
 * response and copies its token, refresh token and expiry into JsonUtils.
 */
package unnamed

import com.google.gson.Gson
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response

class ClientAuthenticator (clientId: String?, clientSecret: String?): AuthProviderBase (clientId, clientSecret) {

    /**
     * Read once at construction, so creating an instance before ApiHolder holds a client throws.
     */
    val apiClient = ApiHolder.client ?: throw Exception ("No ApiClient")
    override val facebookAuthType = AuthType.Facebook
    override val googleAuthType = AuthType.Google

    override suspend fun getConfigEndpoint(): Response<*> {
        return apiClient.getConfigEndpoint()
    }

    override fun <ResponseType> getResponseConverter(responseType: Class<ResponseType>): Converter<ResponseBody, ResponseType> {
        return apiClient.getResponseConverter(responseType)
    }

    override suspend fun authenticateWithApple(token: String?): Response<*> {
        // A null Apple token is sent as an empty string, and the credential's clientId is set to a
        // fixed value rather than the constructor's clientId.
        val credential = UserCredential(AuthType.Apple).setAccessToken(token ?: "").apply { clientId = "com.example.web" }
        return apiClient.getAuthenticationResponse(credential)
    }

    override suspend fun authenticateWithEmail(username: String?, password: String?): Response<*> {
        val credential = UserCredential(AuthType.Email).setUsername(username).setPassword(password)
        return apiClient.getAuthenticationResponse(credential)
    }

    override suspend fun authenticateWithToken(authenticationType: AuthType?, oauthToken: String?): Response<*> {
        val credential = UserCredential(authenticationType).setAccessToken(oauthToken)
        return apiClient.getAuthenticationResponse(credential)
    }

    /**
     * Sends an email-type credential that carries only a username and no password.
     */
    override suspend fun authenticateWithPassword(username: String?): Response<*> {
        val credential = UserCredential(AuthType.Email).setUsername(username)
        return apiClient.getAuthenticationResponse(credential)
    }

    override suspend fun refreshToken(refreshToken: String?): Response<*> {
        // Unlike the other calls, this builds a Retrofit call and runs it with execute(), which
        // completes synchronously on the calling thread. A null refresh token is sent as an empty
        // string.
        return apiClient.refreshToken(refreshToken ?: "").execute()
    }

    override suspend fun signUpWithEmail(email: String?, password: String?): Response<*> {
        val credential = UserCredential(AuthType.Email).setUsername(email).setPassword(password)
        return apiClient.getSignUpResponse(credential)
    }

    override fun saveAuthResponse(responseString: String) {
        // Gson maps the JSON text onto HbxAuthenticationResponse, and the three fields are then
        // copied into JsonUtils from inside run.
        val response = Gson().fromJson(responseString, HbxAuthenticationResponse::class.java)
        response.run {
            JsonUtils.token = token
            JsonUtils.refreshToken = refreshToken
            JsonUtils.refreshTokenExpiration = refreshTokenExpiration
        }
    }
}
