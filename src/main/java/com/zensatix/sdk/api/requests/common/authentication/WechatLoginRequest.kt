/*
 * A serializable request body for WeChat login, sending one value in the "code" field.
 */
package com.zensatix.sdk.api.requests.common.authentication

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class WechatLoginRequest(
        @SerializedName("code")
        var code: String
) : Serializable
