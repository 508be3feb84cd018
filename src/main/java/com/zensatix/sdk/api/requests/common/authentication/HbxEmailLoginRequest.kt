package com.zensatix.sdk.api.requests.common.authentication

import com.google.gson.annotations.SerializedName as kn4

/**
 * Both email and password are required, non-null strings.
 */
data class HbxEmailLoginRequest(
        @kn4("email")
        var email: String,
        @kn4("password")
        var password: String
)
