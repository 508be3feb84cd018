/*
 * Gathers a user's sign-in input through chained with-setters, each of which returns the same
 * instance, and turns it into the request body for one flow. Callers set the fields that flow
 * reads and then call one converter. toEmailLoginRequest and toSignUpRequest copy username and
 * password even when they are null. toHbxEmailLoginRequest and toAppleSignInRequest require their
 * fields to be set. toSocialLoginRequest sends only accessToken.
 */
package com.zensatix.sdk.api.model.common.authentication

import com.zensatix.sdk.api.requests.common.authentication.AppleSignInRequest
import com.zensatix.sdk.api.requests.common.authentication.EmailLoginRequest
import com.zensatix.sdk.api.requests.common.authentication.HbxEmailLoginRequest
import com.zensatix.sdk.api.requests.common.authentication.HbxSocialLoginRequest
import com.zensatix.sdk.api.requests.common.authentication.SignUpRequest

class HbxUserCredential(hbxAuthType: HbxAuthType) {

    var username: String? = null

    var password: String? = null

    var code: String? = null

    var clientId: String? = null

    /**
     * Stays an empty string unless withAccessToken is called, so toSocialLoginRequest always has a
     * non-null value to send.
     */
    var accessToken: String = ""

    /**
     * Begins as the constructor's argument, and withAuthType can replace it later.
     */
    var authType: HbxAuthType = hbxAuthType

    fun withUsername(username: String?): HbxUserCredential {
        this.username = username
        return this
    }

    fun withPassword(password: String?): HbxUserCredential {
        this.password = password
        return this
    }

    fun withCode(code: String?): HbxUserCredential {
        this.code = code
        return this
    }

    fun withClientId(clientId: String?): HbxUserCredential {
        this.clientId = clientId
        return this
    }

    fun withAccessToken(accessToken: String): HbxUserCredential {
        this.accessToken = accessToken
        return this
    }

    fun withAuthType(authType: HbxAuthType): HbxUserCredential {
        this.authType = authType
        return this
    }

    fun toEmailLoginRequest(): EmailLoginRequest {

        val emailLoginRequest = EmailLoginRequest()
        emailLoginRequest.setUsername(username)
        emailLoginRequest.setPassword(password)

        return emailLoginRequest

    }

    fun toHbxEmailLoginRequest(): HbxEmailLoginRequest {
        // Throws NullPointerException if username or password is still null, whereas
        // toEmailLoginRequest passes null values on.
        return HbxEmailLoginRequest(this.username!!, this.password!!)
    }

    fun toSignUpRequest(): SignUpRequest {

        val signUpRequest = SignUpRequest()
        signUpRequest.setEmail(username)
        signUpRequest.setPassword(password)

        return signUpRequest

    }

    fun toSocialLoginRequest(): HbxSocialLoginRequest {

        return HbxSocialLoginRequest(accessToken ?: "")

    }

    fun toAppleSignInRequest(): AppleSignInRequest {

        // Throws NullPointerException unless withCode and withClientId have both been given
        // non-null values.
        return AppleSignInRequest(this.code!!,this.clientId!!)

    }
}
