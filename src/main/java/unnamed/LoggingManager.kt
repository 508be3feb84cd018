package unnamed

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics hub: the clients registered per library, and those the graph made active.
 */
object LoggingManager {
    @JvmField
    val loggingClients = hashMapOf<LoggingLibraryType, LoggingClient>(LoggingLibraryType.FIREBASE_ANALYTICS to FirebaseAnalyticsClient())

    @JvmField
    val activeClients: MutableList<LoggingClient> = ArrayList()

    val clients: List<LoggingClient>
        get() = activeClients

    val trackers: List<LoggingClient>
        get() = activeClients

    /** Firebase Analytics of the app's Firebase set-up; null while FirebaseApp is not initialised. */
    fun getFirebaseAnalytics(): FirebaseAnalytics? =
        runCatching { FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext) }.getOrNull()

    fun logEvent(event: Any) = logEvents(event)

    fun logEvents(vararg events: Any) {
        activeClients.forEach { it.logEvents(events.toList()) }
    }

    fun trackScreenView(params: ScreenViewParams) {
        activeClients.forEach { it.trackScreenView(params) }
    }

    /** The screen name of the last page view logged. */
    var currentPage: String? = null

    private var pendingScreen: ScreenViewEvent? = null

    fun logPageView(params: ScreenViewParams) {
        currentPage = params.screenName
        trackScreenView(params)
    }

    /** Holds a screen view until send (or flush) reports it. */
    fun setScreen(screen: ScreenViewEvent) {
        pendingScreen = screen
    }

    fun send() {
        val screen = pendingScreen ?: return
        pendingScreen = null
        trackScreenView(ScreenViewParams(screen.title, screen.items.firstOrNull()?.second ?: "screen", screen.url, screen.referrer))
    }

    fun flush() = send()
}
