/*
 * Holds a signed-in user's session id and JSON web token, created either empty or from one of two
 * authentication responses, and can be stored through Serializable alongside the PERSISTENT_KEY
 * constant.
 */
package com.zensatix.sdk.api.model.common.authentication

import java.io.Serializable

data class AuthenticationSession(
    var sessionId: String? = null,
    var jsonWebToken: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 2406659593014612138L

        const val PERSISTENT_KEY = "com.101medialab.common.authentication.session"
    }

    /**
     * Declared in the body, so the data class's equals, hashCode, copy and toString ignore it, and
     * each instance starts with the same default.
     */
    var sessionName = "PHPSYLIUSID"

    constructor(authResponse: AuthenticationResponse) : this(authResponse.getSessionId(), authResponse.getJsonWebToken()) {

    }

    /**
     * Puts refreshTokenExpiration into sessionId and token into jsonWebToken, and drops the other
     * response fields.
     */
    constructor(authResponse: HbxAuthenticationResponse) : this(
        authResponse.refreshTokenExpiration,
        authResponse.token
    )

}
