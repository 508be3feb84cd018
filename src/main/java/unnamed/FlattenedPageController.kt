/*
 * Keeps recorded pages behind a mutex and replays them as indexed page events. The record method
 * stores each page and keeps the latest index, and the replay numbers the stored pages back from
 * that index.
 */
package unnamed

internal class FlattenedPageController<T : Any> {
    private val pageStore = PageStore<T>()
    private val mutex = Mutex2()
    private var lastPageIndex: Int = -1

    suspend fun getStateAsEvents(): List<PageEvent<Page<T>>> {
        mutex.lock(null)
        try {
            val events = pageStore.getPages()
            // For example, a lastPageIndex of 7 with 3 stored pages gives indexes 5, 6 and 7.
            val startingIndex = lastPageIndex - events.size + 1
            return events.mapIndexed { index, store -> PageEvent(startingIndex + index, store)
            }
        } finally {
            mutex.unlock(null)
        }
    }

    suspend fun record(event: PageEvent<Page<T>>) {
        mutex.lock(null)
        try {
            lastPageIndex = event.pageIndex
            pageStore.add(event.page)
        } finally {
            mutex.unlock(null)
        }
    }
}
