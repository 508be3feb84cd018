/*
 * Request body that carries the refresh token under the key refreshToken.
 */
package com.zensatix.sdk.api.model.common.authentication

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequest(
    @SerializedName("refreshToken") var refreshToken : String? = "")
