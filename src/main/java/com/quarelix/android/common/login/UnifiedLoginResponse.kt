package com.quarelix.android.common.login

/**
 * The login module's result ("response_string" extra, as JSON): the auth response and the account
 * links, each itself as JSON, with the sign-in method and whether the account is new.
 */
data class UnifiedLoginResponse(
    var authRepsonseJson: String? = null,
    var endpointsConfigListJson: String? = null,
    var method: String? = null,
    var isNewUser: Boolean? = null
)
