/*
 * A request body for sign-up with email, password and names. Gson writes the names in camelCase as
 * "firstName" and "lastName".
 */
package com.zensatix.sdk.api.requests.common.authentication

import com.google.gson.annotations.SerializedName

data class HbxSignUpRequest(
        @SerializedName("email")
        var email: String,
        @SerializedName("password")
        var password: String,
        @SerializedName("firstName")
        var firstName: String,
        @SerializedName("lastName")
        var lastName: String
)
