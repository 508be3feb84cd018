package com.zensatix.sdk.api.model.common.authentication

import com.zensatix.sdk.api.requests.common.authentication.EmailLoginRequest
import com.zensatix.sdk.api.requests.common.authentication.SignUpRequest

/**
 * What a user signs in with: email and password, or a provider's access token (and, for Apple,
 * the client id). The set* functions return this for chaining.
 */
class UserCredential(var authType: AuthType?) {

    var username: String = ""

    var password: String = ""

    var accessToken: String = ""

    var clientId: String = ""

    @JvmName("withUsername")
    fun setUsername(username: String?): UserCredential {
        this.username = username ?: ""
        return this
    }

    @JvmName("withPassword")
    fun setPassword(password: String?): UserCredential {
        this.password = password ?: ""
        return this
    }

    @JvmName("withAccessToken")
    fun setAccessToken(accessToken: String?): UserCredential {
        this.accessToken = accessToken ?: ""
        return this
    }

    fun toEmailLoginRequest(): EmailLoginRequest {
        val emailLoginRequest = EmailLoginRequest()
        emailLoginRequest.setUsername(username)
        emailLoginRequest.setPassword(password)
        return emailLoginRequest
    }

    fun toSignUpRequest(): SignUpRequest {
        val signUpRequest = SignUpRequest()
        signUpRequest.setEmail(username)
        signUpRequest.setPassword(password)
        return signUpRequest
    }
}
