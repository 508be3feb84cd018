/*
 * A serializable request body for Apple sign-in, sending the code and the client id as "code" and
 * "client_id".
 */
package com.zensatix.sdk.api.requests.common.authentication

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class AppleSignInRequest(
        @SerializedName("code")
        var code: String,
        @SerializedName("client_id")
        var clientId: String
    ): Serializable
