/*
 * Collects list items page by page for analytics. addPage appends items and records a PageData
 * with the page's size, id and starting offset, and logViewedItems reports newly seen ranges to
 * host.analyticsHub. currentIndex counts the items already logged and only grows until reset, so
 * the ranges reported between resets never overlap.
 */
package unnamed

import java.util.ArrayList

class ItemCollector(val host: AnalyticsUserTracker) :
    ListUpdateSink {
    val items = ArrayList<Loggable>()
    val groups = ArrayList<PageData>()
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

    override fun addPage(newList: List<Loggable>, pageId: String) {
        groups.add(PageData(newList.size, pageId, items.size))
        items.addAll(newList)
    }

    override fun logViewedItems(listLogData: ListLogData) {
        // A null articleLoggable counts as index 0, while an item missing from the list gives -1
        // and returns at the check below.
        val index = listLogData.articleLoggable?.let { items.indexOf(it) } ?: 0
        if (index < currentIndex) {
            return
        }
        val size = items.size
        val pages = groups.filter { pageData ->
            var include = index > pageData.endIndex ||
                (index < pageData.endIndex && pageData.startingIndex <= index)
            if (pageData.endIndex < currentIndex) {
                include = false
            }
            include
        }
        for (page in pages) {
            val startIndex = currentIndex
            // Each logged range starts where the previous one ended and is capped at the page's
            // end.
            val endIndex = minOf(computeEndIndex(size, index, 10, startIndex), page.endIndex)

            if (startIndex in 0..<size && endIndex in 0..size && startIndex < endIndex) {
                host.analyticsHub.logViewArticleList(
                    items,
                    startIndex,
                    page.pageUrl,
                    listLogData.label,
                    listLogData.listName,
                    endIndex
                )
                currentIndex += endIndex - startIndex
            }
        }
    }
}
