package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AdConsentProvider(private val mApplicationContext: Context, private val dataProcessor: LoggingManager) : BaseCookieConsentManager(mApplicationContext) {
    private var preferences: SharedPreferences = PreferenceUtils.getDefaultSharedPreferences(mApplicationContext)
    private var consentGiven: Boolean? = null
    /**
     * Returns an empty string when no advertising id has been stored.
     */
    public override fun getDomainIdentifier(): String {
        return preferences.getString("key_advertising_id", "")
    }

    override fun isConsentRequired(): Boolean {
        // Returns the stored personalization flag, or false when the key is absent.
        return preferences.getBoolean("key_advertising_allow_ad_personalization_signals", false)
    }
 private var consentListener: BaseCookieConsentManager.ConsentListener

    override fun getListener(): BaseCookieConsentManager.ConsentListener {
    return consentListener
    }

    override fun getPrivacyPolicyUrl(): String {
        return domainId
    }

    override fun getCookiePolicyUrl(): String {
        return domain
    }

    private val domain = "cdn.cookielaw.org"

    private val domainId = if (FeatureFlags.isDebug) "<ONETRUST_APP_ID_TEST>" else "<ONETRUST_APP_ID>"
init {
    consentListener  = object : BaseCookieConsentManager.ConsentListener {
        override fun onCookiesChanged(performanceAllowed: Boolean, targetingAllowed: Boolean, advertisingIdAllowed: Boolean, functionalAllowed: Boolean) {
            this@AdConsentProvider.consentGiven = targetingAllowed
            // Advertiser id collection requires both targeting and advertising id consent.
            val advertiserIdCollection = targetingAllowed && advertisingIdAllowed
            // Skipped when UserSettingsManager is flagged as crashing; any throwable is passed to
            // the crash shield and does not escape the callback.
            if (!CrashShieldHandler.isObjectCrashing(UserSettingsManager::class.java)) {
                try {
                    val setting = UserSettingsManager.advertiserIDCollectionEnabled
                    setting.value = advertiserIdCollection
                    setting.lastTS = System.currentTimeMillis()
                    // Before initialization, initialization is started in place of a cache write.
                    if (UserSettingsManager.isInitialized.get()) {
                        UserSettingsManager.writeSettingToCache(setting)
                    } else {
                        UserSettingsManager.initializeIfNotInitialized()
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, UserSettingsManager::class.java)
                }
            }
            // Limited event usage is set to true whatever consent values arrive.
            mApplicationContext.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                .putBoolean("limitEventUsage", true).apply()
            val options = arrayOf("LDU")
            if (!CrashShieldHandler.isObjectCrashing(FacebookSdk::class.java)) {
                // A JSONException is dropped silently; any other throwable is reported to the
                // crash shield.
                try {
                    val json = JSONObject()
                    // Stores the single option with country and state set to 0.
                    json.put("data_processing_options", JSONArray(options.toList()))
                    json.put("data_processing_options_country", 0)
                    json.put("data_processing_options_state", 0)
                    FacebookSdk.applicationContext.getSharedPreferences("com.facebook.sdk.DataProcessingOptions", 0).edit()
                        .putString("data_processing_options", json.toString()).apply()
                } catch (e: JSONException) {
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, FacebookSdk::class.java)
                }
            }
            // Every tracker receives the new consent values; advertisingIdAllowed is not passed
            // on.
            for (tracker in LoggingManager.trackers) {
                tracker.onConsentChanged(mApplicationContext, performanceAllowed, targetingAllowed, functionalAllowed)
            }
            // Crash reporting and performance collection both follow the performance consent.
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(performanceAllowed)
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(performanceAllowed)
        }

        // No action is taken for the remaining consent categories.
        override fun onAdvertisingChanged(allowed: Boolean, changed: Boolean) {
        }

        override fun onStrictlyNecessaryChanged(allowed: Boolean, changed: Boolean) {
        }

        override fun onSocialMediaChanged(allowed: Boolean, changed: Boolean) {
        }

    }

}
}
