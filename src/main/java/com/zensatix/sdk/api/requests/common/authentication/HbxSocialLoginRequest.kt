package com.zensatix.sdk.api.requests.common.authentication

import com.google.gson.annotations.SerializedName as kn4

data class HbxSocialLoginRequest(
        @kn4("access_token")
        var code: String
)
