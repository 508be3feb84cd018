/*
 * Maps a login reply: an access token, a refresh token with its expiry, and the user.
 */
package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hypebeaststore.common.HbxUser

/**
 * Every field is nullable, and the expiry is kept as a raw string.
 */
data class HbAuthenticationResponse(
    @SerializedName("token")
    var token: String?,

    @SerializedName("refreshToken")
    var refreshToken: String?,

    @SerializedName("refreshTokenExpiration")
    var refreshTokenExpiration: String?,

    @SerializedName("user")
    var user: HbxUser?
)
