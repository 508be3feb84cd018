package com.zensatix.sdk.api.requests.common.authentication

import com.google.gson.annotations.SerializedName as kn4

data class HbxSignUpRequest(
        @kn4("email")
        var email: String,
        @kn4("password")
        var password: String,
        @kn4("firstName")
        var firstName: String,
        @kn4("lastName")
        var lastName: String
)
