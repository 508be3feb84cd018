/*
 * A request body for social login; its code property is serialized as "access_token".
 */
package com.zensatix.sdk.api.requests.common.authentication

import com.google.gson.annotations.SerializedName

data class HbxSocialLoginRequest(
        @SerializedName("access_token")
        var code: String
)
