package unnamed

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The analytics hub's client for Firebase Analytics (LoggingLibraryType.FIREBASE_ANALYTICS, the one
 * the graph always makes active): each [FirebaseAnalyticsEvent] and each screen view becomes a
 * Firebase event.
 */
class FirebaseAnalyticsClient : LoggingClient {
    private var analytics: FirebaseAnalytics? = null

    override fun initialize(context: Context, brand: Brand) {
        analytics = FirebaseAnalytics.getInstance(context)
    }

    override fun onConsentChanged(context: Context, performanceAllowed: Boolean, targetingAllowed: Boolean, functionalAllowed: Boolean) {}

    override fun updateUserProperties(properties: List<Any>) {}

    override fun setUserIdentity(accountId: String?, email: String?) {}

    override fun trackScreenView(params: ScreenViewParams) {
        analytics?.logEvent("screen_view", Bundle().apply {
            putString("screen_name", params.screenName)
            putString("page_type", params.pageType)
            putString("url", params.url)
            putString("label", params.label)
        })
    }

    override fun logEvents(events: List<Any>) {
        for (event in events.filterIsInstance<FirebaseAnalyticsEvent>()) {
            analytics?.logEvent(event.tag, event.param)
        }
    }
}
