package unnamed

import android.os.Bundle

/**
 * Exclusive end of the next batch of list rows to log: steps of `step` from `start` until past
 * `visible`, capped at `size`; -1 when the list is empty or nothing is visible.
 */
fun computeEndIndex(size: Int, visible: Int, step: Int, start: Int): Int {
    if (size <= 0 || visible < 0) return -1
    var end = start + step
    while (end <= visible) end += step
    return minOf(end, size)
}

/** Logs that the rows `start` until `end` of an article list were seen (positions are 1-based). */
fun LoggingManager.logViewArticleList(items: List<Loggable>, start: Int, url: String?, label: String?, listName: String?, end: Int) =
    logEvent(AnalyticsEvent("view_article_list", Bundle().apply {
        putInt("count", items.subList(start, end).size)
        putString("position", (start + 1..end).joinToString(","))
        putString("url", url ?: "")
        listName?.let { putString("list_name", it) }
        label?.let { putString("label", it) }
    }))

/** Logs an event that a caller built as a FirebaseAnalyticsEvent. */
fun LoggingManager.track(event: FirebaseAnalyticsEvent) = logEvent(event)
