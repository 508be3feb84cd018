/*
 * Labels for the sources a link or screen can be opened from.
 */
package unnamed

enum class LinkSource(val label: String) {
    Notification("notification"),
    AppWidget("app_widget"),
    DeepLink("deeplink"),
    Feed("feed"),
    Post("post"),
    Drop("drop"),
}
