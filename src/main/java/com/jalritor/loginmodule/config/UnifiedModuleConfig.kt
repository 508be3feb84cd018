/*
 * Plain serializable holder for a display type and three optional login-related URLs.
 */
package com.jalritor.loginmodule.config

import java.io.Serializable

data class UnifiedModuleConfig(
    var displayType: DisplayType? = DisplayType.SignUp,
    val loginUrl: String? = null,
    val registerUrl: String? = null,
    val checkWeChatAppUrl: String? = null
) : Serializable
