package com.zensatix.sdk.api.requests.common.authentication

import unnamed.kn4

data class HbxSocialLoginRequest(
        @kn4("access_token")
        var code: String
)
