package unnamed

/**
 * Holds Loggable items, which are replaced as a whole together with an event name.
 */
interface ListUpdateSink {

    fun reset()

    fun count(): Int

    fun replaceItems(list: List<Loggable>, eventName: String)

    fun getItems(): List<Loggable>

    fun addListener(listLogData: ListLogData)
}
