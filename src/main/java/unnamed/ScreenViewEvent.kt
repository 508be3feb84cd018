package unnamed

/** A screen shown, with the page it was reached from and the content items it shows (item to kind). */
data class ScreenViewEvent(
    val title: String,
    val url: String,
    val referrer: String,
    val items: List<Pair<Any, String>>
)
