package com.zensatix.sdk.api.requests.common.authentication

import java.io.Serializable

import unnamed.kn4

data class AppleSignInRequest(
        @kn4("code")
        var code: String,
        @kn4("client_id")
        var clientId: String
    ): Serializable
