package unnamed

/**
 * How the app was opened: the source (a LinkSource label) and the kind of link, set by SplashScreen
 * before it routes to the main screen.
 */
object AppLaunchInfo {
    var source: String? = null
    var linkType: String? = null
}
