package unnamed

import android.content.Context
import com.welredor.android.Welredor

/**
 * The analytics hub's client for the audience SDK: [instance] is the SDK, and the signed-in account
 * becomes its user.
 */
class WelredorClient(val instance: Welredor) : LoggingClient {
    override fun initialize(context: Context, brand: Brand) {}

    override fun onConsentChanged(context: Context, performanceAllowed: Boolean, targetingAllowed: Boolean, functionalAllowed: Boolean) {}

    override fun updateUserProperties(properties: List<Any>) {}

    override fun setUserIdentity(accountId: String?, email: String?) {
        if (accountId != null) instance.identify(accountId)
    }

    override fun trackScreenView(params: ScreenViewParams) {
        instance.track(
            "screen_view",
            mapOf("screen_name" to params.screenName, "page_type" to params.pageType, "url" to params.url, "label" to params.label)
        )
    }

    /** Each [FirebaseAnalyticsEvent] becomes an event of the SDK, its parameters as the properties. */
    override fun logEvents(events: List<Any>) {
        for (event in events.filterIsInstance<FirebaseAnalyticsEvent>()) {
            instance.track(event.tag, event.param.keySet().associateWith { event.param.get(it) })
        }
    }
}
