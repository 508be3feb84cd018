package com.quarelix.android.common.login

/** The pages of the login module a login fragment can stand for or navigate to. */
enum class UnifiedScreenType {
    Login,
    SignUp
}
