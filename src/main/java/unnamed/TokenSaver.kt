/*
 * Hands an authentication response, which may be null, to the given result handler for processing.
 */
package unnamed

import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse

internal object TokenSaver {

    fun applyAuthenticationResponse(
        response: HbxAuthenticationResponse?,
        handler: RefreshTokenInterceptor.AuthResultHandler,
        tokenProvider: RefreshTokenInterceptor.TokenProvider
    ) {
        handler.handleResponse(response)
    }

}
