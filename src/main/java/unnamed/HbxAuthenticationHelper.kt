package unnamed

import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse

object HbxAuthenticationHelper {
    /**
     * Stores the tokens of a login or refresh answer through the handler, which then saves them;
     * the token provider reads the same store from then on.
     */
    @JvmStatic
    fun applyAuthenticationResponse(
        response: HbxAuthenticationResponse,
        handler: RefreshTokenInterceptor.AuthResultHandler,
        tokenProvider: RefreshTokenInterceptor.TokenProvider
    ) {
        handler.handleResponse(response)
    }
}
