/*
 * Holds a screen name, page type, optional URL and optional label. toString prints them under
 * snake_case labels.
 */
package unnamed

data class ScreenViewParams(
    val screenName: String,
    val pageType: String,
    val url: String?,
    val label: String?,
) {
    override fun toString(): String {
        return "FirebaseAnalyticsScreenViewPara(screen_name=$screenName, page_type=$pageType, url=$url, label=$label)"
    }
}
