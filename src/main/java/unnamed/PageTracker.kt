package unnamed

/** What a list screen has already logged as seen: its pages, articles and ads. */
class PageTracker {
    val trackedPages = HashSet<Any>()
    val trackedArticles = HashSet<Any>()
    val trackedAds = HashSet<Any>()
}
