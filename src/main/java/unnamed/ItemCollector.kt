package unnamed

import java.util.ArrayList

class ItemCollector(val host: AnalyticsUserTracker) :
    ListUpdateSink {
    val items = ArrayList<Loggable>()
    val groups = ArrayList<PageData>()
    /**
     * Counts the items already logged; the next logging resumes from this index.
     */
    var currentIndex = 0

    override fun reset() {
        items.clear()
        groups.clear()
        currentIndex = 0
    }

    override fun count() = currentIndex

    override fun getItems(): List<Loggable> {
        return items
    }

    override fun replaceItems(newList: List<Loggable>, pageId: String) {
        // Each page records its size and id, plus the item count before appending as its start
        // offset.
        groups.add(PageData(newList.size, pageId, items.size))
        items.addAll(newList)
    }

    override fun addListener(scroll: ListLogData) {
        // A null loggable counts as index 0. A loggable that is not found gives -1, which returns
        // early once anything has been logged.
        val j = scroll.articleLoggable?.let { items.indexOf(it) } ?: 0
        if (j < currentIndex) {
            return
        }
        val size = items.size
        val groups = groups.filter { pageData ->
            var b = j > pageData.endIndex ||
                (j < pageData.endIndex && pageData.startingIndex <= j)
            // Pages ending before currentIndex are skipped so their items are not logged again.
            if (pageData.endIndex < currentIndex) {
                b = false
            }
            b
        }
        for (g in groups) {
            val startIndex = currentIndex
            // Logging covers at most what computeEndIndex allows with 10, and never runs past the
            // page's end.
            val endIndex = minOf(computeEndIndex(size, j, 10, startIndex), g.endIndex)

            if (startIndex in 0..<size && endIndex in 0..size && startIndex < endIndex) {
                host.analyticsHub.logViewArticleList(
                    items,
                    startIndex,
                    g.pageUrl,
                    scroll.label,
                    scroll.listName,
                    endIndex
                )
                // Advancing past the logged range keeps later calls from logging the same items
                // twice.
                currentIndex += endIndex - startIndex
            }
        }
    }
}
