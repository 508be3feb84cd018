/*
 * A request body for email login, serialized by Gson with the fields "email" and "password".
 */
package com.zensatix.sdk.api.requests.common.authentication

import com.google.gson.annotations.SerializedName

data class HbxEmailLoginRequest(
        @SerializedName("email")
        var email: String,
        @SerializedName("password")
        var password: String
)
