package unnamed

/** What the feed shows: its url, the selected tab and the section it belongs to. */
data class FeedParams(val url: String, val tab: String?, val section: String)
