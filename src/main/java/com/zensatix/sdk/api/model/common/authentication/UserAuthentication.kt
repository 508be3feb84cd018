/*
 * Serializable wrapper that maps the key userAuthorization onto a UserAuthentication type of the
 * same name from another package.
 */
package com.zensatix.sdk.api.model.common.authentication

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserAuthentication(
    @SerializedName("userAuthorization") var userAuthentication : com.quarelix.android.common.login.UserAuthentication? = null) : Serializable
