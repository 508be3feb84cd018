package com.zensatix.sdk.api.requests.common.authentication

import java.io.Serializable

import com.google.gson.annotations.SerializedName as kn4

data class AppleSignInRequest(
        @kn4("code")
        var code: String,
        @kn4("client_id")
        var clientId: String
    ): Serializable
