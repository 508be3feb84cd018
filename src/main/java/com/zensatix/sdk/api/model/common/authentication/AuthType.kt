package com.zensatix.sdk.api.model.common.authentication

enum class AuthType(var authServicePath: String) {

    /**
     * Email has an empty path, unlike the named social provider paths.
     */
    Email(""),
    Facebook("facebook"),
    Google("google"),
    Apple("apple")
}
