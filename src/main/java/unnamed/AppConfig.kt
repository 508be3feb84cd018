package unnamed

/**
 * The launcher's view of the app's settings: the brand flag of com.tallatia.editorial.AppConfig, and
 * each region config's blog id mapped to its region key (filled by SplashScreen.routeToMainActivity).
 */
object AppConfig {
    val isZensaTix: Boolean
        get() = com.tallatia.editorial.AppConfig.isZensaTix

    val blogIdMap: MutableMap<Int?, String> = mutableMapOf()

    /** Whether articles can be bookmarked in this build. */
    var isBookmarkEnabled = true
}
