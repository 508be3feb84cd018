/*
 * Bundles a list of string pairs with an optional string list, null by default.
 */
package unnamed

data class FirebaseAnalyticsUserProperties(
    val userUpdateMap: List<Pair<String, String>>,
    val whiteList: List<String>? = null
)
