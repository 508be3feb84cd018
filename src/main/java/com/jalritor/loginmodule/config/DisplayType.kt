package com.jalritor.loginmodule.config

/**
 * Which page of the login module opens first: sign-in or sign-up.
 */
enum class DisplayType {
    Login,
    SignUp
}
