package com.quarelix.android.common.login

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Whether sign-in is open in the current region ("userAuthorization" of the region's
 * mobile-app-user-authorization answer).
 */
data class UserAuthentication(
    @SerializedName("enable") var isEnabled: Boolean = false,
    @SerializedName("login_url") var loginUrl: String? = null,
    @SerializedName("register_url") var registerUrl: String? = null
) : Serializable
