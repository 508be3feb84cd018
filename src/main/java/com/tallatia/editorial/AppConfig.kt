package com.tallatia.editorial

import kotlin.jvm.JvmStatic

object AppConfig {
    /**
     * when dark mode changed, mark it
     */
    var nightModeSwitched: Boolean = false

    var languageMap: MutableMap<Int, String> = mutableMapOf()

    // true unless this is the hypebae build
    var isZensaTix = BuildConfig.APPLICATION_ID.contains("hypebae").not()

    /**
     * Lets Java callers use a static call; it returns the current value of isZensaTix.
     */
    @JvmStatic
    fun isZensatix(): Boolean = isZensaTix
}
