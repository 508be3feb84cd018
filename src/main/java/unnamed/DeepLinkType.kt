package unnamed

/**
 * What SplashScreen.handleDeepLink makes of an opened link.
 */
enum class DeepLinkType {
    External,
    AboutPage,
    Home,
}
