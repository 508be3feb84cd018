/*
 * Connects cookie-consent results to the app's analytics and ad SDKs. The overridden properties
 * supply the consent manager's settings, and two of them read the default SharedPreferences on
 * each access. The listener built in init handles consent changes. It stores the targeting flag,
 * configures the Facebook SDK, notifies every tracker in LoggingManager.trackers, and switches
 * Crashlytics and Performance collection on or off.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import androidx.preference.PreferenceManager
import com.facebook.FacebookSdk
import com.tallatia.editorial.BuildConfig

class AdConsentProvider(private val mApplicationContext: Context, private val loggingManager: LoggingManager) : BaseCookieConsentManager(mApplicationContext) {
    var preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(mApplicationContext)
    /**
     * Null until the first onCookiesChanged, after which it holds the latest targeting flag.
     */
    var consentGiven: Boolean? = null
    public override val domainIdentifier: String get() {
        // A missing or null stored string gives an empty string.
        return preferences.getString("key_advertising_id", "") ?: ""
    }

    override val isConsentRequired: Boolean get() {
        return preferences.getBoolean("key_advertising_allow_ad_personalization_signals", false)
    }
 private var consentListener: BaseCookieConsentManager.ConsentListener

    override val listener: BaseCookieConsentManager.ConsentListener get() {
    return consentListener
    }

    override val privacyPolicyUrl: String get() {
        return domainId
    }

    override val cookiePolicyUrl: String get() {
        return domain
    }

    override fun getDomainUrl() = domain

    override fun getDomainId() = domainId

    private val domain = "cdn.cookielaw.org"

    private val domainId = if (BuildConfig.DEBUG) "<ONETRUST_APP_ID_TEST>" else "<ONETRUST_APP_ID>"
init {
    consentListener  = object : BaseCookieConsentManager.ConsentListener {
        override fun onCookiesChanged(performanceAllowed: Boolean, targetingAllowed: Boolean, advertisingIdAllowed: Boolean, functionalAllowed: Boolean) {
            this@AdConsentProvider.consentGiven = targetingAllowed
            // True only when both flags are true, so targeting true with advertising id false
            // gives false.
            val advertiserIdCollection = targetingAllowed && advertisingIdAllowed
            // Advertiser id collection, limited event usage and the "LDU" data processing option
            // (country and state 0) go to the Facebook SDK through its public settings.
            FacebookSdk.setAdvertiserIDCollectionEnabled(advertiserIdCollection)
            // These two calls run with fixed arguments on every change, whatever the consent flags
            // are.
            FacebookSdk.setLimitEventAndDataUsage(mApplicationContext, true)
            FacebookSdk.setDataProcessingOptions(arrayOf("LDU"), 0, 0)
            // Iterates the shared LoggingManager.trackers list, not the loggingManager passed to
            // the constructor.
            for (tracker in LoggingManager.trackers) {
                tracker.onConsentChanged(mApplicationContext, performanceAllowed, targetingAllowed, functionalAllowed)
            }
            // Crash and performance collection both follow the performance flag alone.
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(performanceAllowed)
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(performanceAllowed)
        }

        // Functional consent reaches trackers only through onCookiesChanged, and these
        // per-category callbacks ignore their arguments.
        override fun onFunctionalChanged(allowed: Boolean, changed: Boolean) {
        }

        override fun onStrictlyNecessaryChanged(allowed: Boolean, changed: Boolean) {
        }

        override fun onSocialMediaChanged(allowed: Boolean, changed: Boolean) {
        }

    }

}
}
