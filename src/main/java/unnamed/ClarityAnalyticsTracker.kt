/*
 * Connects the analytics tracker hooks to the Clarity SDK, which is started only once consent
 * arrives and is then paused or resumed as consent changes. selectProjectKey must run before the
 * first updateTracking call with gdpr true, because that call reads projectKey to initialize the
 * SDK. onScreenChanged forwards a screen name only while the stored consent flag is set. The
 * event, flush, init and user-property hooks do nothing here.
 */
package unnamed

import android.content.Context
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig

object ClarityAnalyticsTracker : AnalyticsTracker() {
    private var projectKey = ""
    /**
     * Set once after the first successful initialize and never cleared, so later consent changes
     * pause or resume the SDK instead of initializing it again.
     */
    private var initialized = false
    private var consentGranted = false

    override fun onInit() {}

    override fun selectProjectKey(context: Context, flavour: AppFlavour) {
        // The first flavour constant (ordinal 0) gets its own key, and every other flavour shares
        // the default key.
        projectKey = when (flavour.ordinal) {
            0 -> "CLARITY_PROJECT_ID_PRIMARY"
            else -> "CLARITY_PROJECT_ID_DEFAULT"
        }
    }

    override fun onEventsTracked(events: List<Any>) {}

    override fun onEventsLogged(events: List<Any>) {}

    override fun onFlush() {}

    override fun onScreenChanged(events: List<Any>) {
        // Only the first screen event in the batch is used, and later ones in the same list are
        // ignored.
        events.firstOrNull { it is AnalyticsScreenEvent }?.let {
            val screenName = (it as AnalyticsScreenEvent).screenName
            if (consentGranted) {
                Clarity.setCurrentScreenName(screenName)
            }
        }
    }

    override fun onUserProperty(key: String, value: String) {}

    override fun updateTracking(
        context: Context,
        gdpr: Boolean,
        ccpa: Boolean,
        dnsMode: Boolean
    ) {
        // Consent is stored before branching so that onScreenChanged follows the latest decision
        // even while the SDK is not yet initialized.
        consentGranted = gdpr
        if (initialized) {
            if (gdpr) {
                if (Clarity.isPaused()) {
                    Clarity.resume()
                }
            } else {
                Clarity.pause()
            }
        } else {
            // Without consent nothing starts, and a later call with gdpr true initializes the SDK
            // at that point.
            if (gdpr) {
                // Initialize the Clarity SDK with the project key
                Clarity.initialize(
                    context, ClarityConfig(
                        projectKey
                    )
                )
                initialized = true
            }
        }
    }
}
