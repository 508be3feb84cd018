package com.zensatix.sdk.api.model.common.authentication

import com.google.gson.annotations.SerializedName as kn4

/**
 * Defaults to an empty string, not null, when no token is given.
 */
data class RefreshTokenRequest(
    @kn4("refreshToken") var refreshToken : String? = "")
