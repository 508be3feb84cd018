package com.zensatix.sdk.api.requests.common.authentication

import java.io.Serializable

import com.google.gson.annotations.SerializedName as kn4

/**
 * The code is required and non-null. Serializable, so it can be stored or passed whole.
 */
data class WechatLoginRequest(
        @kn4("code")
        var code: String
) : Serializable
