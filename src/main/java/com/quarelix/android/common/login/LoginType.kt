package com.quarelix.android.common.login

/**
 * A sign-in option of the login screen, as the module config lists it in JSON: its kind, its code
 * ("email", "facebook", "google", "apple", "wechat") and its place in the list.
 */
data class LoginType(
    val type: String? = null,
    val code: String? = null,
    val order: Int = 0
)
