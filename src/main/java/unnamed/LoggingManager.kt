package unnamed

/**
 * The app's analytics hub: the clients registered per library, and those the graph made active.
 */
object LoggingManager {
    @JvmField
    val loggingClients = HashMap<LoggingLibraryType, LoggingClient>()

    @JvmField
    val activeClients: MutableList<LoggingClient> = ArrayList()

    val clients: List<LoggingClient>
        get() = activeClients

    val trackers: List<LoggingClient>
        get() = activeClients

    fun trackScreenView(params: ScreenViewParams) {
        activeClients.forEach { it.trackScreenView(params) }
    }
}
