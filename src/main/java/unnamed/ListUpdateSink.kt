package unnamed

/**
 * Holds Loggable items, added a page at a time together with the page's event name.
 */
interface ListUpdateSink {

    fun reset()

    fun count(): Int

    fun addPage(list: List<Loggable>, eventName: String)

    fun getItems(): List<Loggable>

    fun logViewedItems(listLogData: ListLogData)
}
