package unnamed

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import java.util.EnumMap

/**
 * Cookie‐consent management built on the OneTrust SDK.
 *
 * @param context Android Context
 */
abstract class BaseCookieConsentManager(val context: Context) {

    // ───── Abstract hooks ─────

    abstract val domainIdentifier: String

    /**
     * Passed as the fourth value of onCookiesChanged and compared in setChoiceChanges, so a change
     * in it alone also notifies.
     */
    abstract val isConsentRequired: Boolean

    /**
     * Receives the consent change notifications.
     */
    abstract val listener: ConsentListener

    abstract val cookiePolicyUrl: String

    abstract val privacyPolicyUrl: String

    // ───── Enums & callbacks ─────

    /**
     * The five OneTrust cookie groups your application tracks.
     */
    enum class CookieGroup(val customGroupId: String) {
        /**
         * These ids go to getConsentStatusForGroupId, and only a status of 1 counts as consented.
         */
        StrictlyNecessaryCookies("C0001"),
        PerformanceCookies("C0002"),
        FunctionalCookies("C0003"),
        AdvertisingCookies("C0004"),
        SocialMediaCookies("C0005")
    }

    /**
     * Receives banner events.
     */
    interface BannerCallback {
        fun onBannerResult(accepted: Boolean)

        fun onBannerDismissed()
    }

    interface ConfirmCallback {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Receives cookie consent changes.
     */
    interface ConsentListener {
        /** Called initially and whenever the performance, advertising or consent flags change. */
        fun onCookiesChanged(
            performanceConsent: Boolean,
            personalisedAdsConsent: Boolean,
            requiresConsent: Boolean,
            consent: Boolean
        )

        /** Called when the functional cookies status changes. */
        fun onFunctionalChanged(functionalConsent: Boolean, requiresConsent: Boolean)

        /** Called when the social media cookies status changes. */
        fun onSocialMediaChanged(socialMediaConsent: Boolean, requiresConsent: Boolean)

        /** Called when the strictly necessary cookies status changes. */
        fun onStrictlyNecessaryChanged(consent: Boolean, requiresConsent: Boolean)
    }

    // ───── Internal state ─────

    lateinit var mOneTrustSDK: OTPublishersHeadlessSDK
    /**
     * Null until the first setChoiceChanges call. After that it holds the last reported [perf,
     * ads, gpc, eu].
     */
    var performanceAdsChoices: MutableList<Boolean>? = null
    /**
     * Created by the first syncCookieConsent. A missing entry never equals a Boolean, so the first
     * sync reports every group.
     */
    var cookiesStatus: EnumMap<CookieGroup, Boolean>? = null

    var bannerVisible: Boolean = false
    var consentChecked: Boolean = false
    lateinit var mBannerCallback: BannerCallback

    // ───── Helpers ─────

    /** Builds a 4‑element boolean list for comparisons. */
    fun toBooleanList(
        perf: Boolean, ads: Boolean,
        gpc: Boolean, eu: Boolean
    ) = mutableListOf(perf, ads, gpc, eu)

    /** Treats null, empty or the all-zero GUID as invalid. */
    fun isGroupIdValid(groupId: String?) = groupId?.let {
        it.isNotEmpty() && it != "00000000-0000-0000-0000-000000000000"
    } ?: false

    /** Returns whether the given cookie group is currently consented. */
    fun isConsentedForGroup(group: CookieGroup): Boolean =
        mOneTrustSDK.getConsentStatusForGroupId(group.customGroupId) == 1

    /** Sets up the OneTrust UI on the given activity. */
    fun setupUI(activity: Activity, layoutId: Int) {
        // Any activity that is neither a FragmentActivity nor an AppCompatActivity makes this cast throw
        // ClassCastException.
        mOneTrustSDK.setupUI(if (activity is FragmentActivity) activity else activity as AppCompatActivity, layoutId)
    }

    /**
     * Compares new vs. previous choices and
     * notifies [listener] if any value has changed.
     */
    fun setChoiceChanges() {
        // Without an initialised SDK both choices count as not consented
        val perf = if (::mOneTrustSDK.isInitialized) isConsentedForGroup(CookieGroup.PerformanceCookies) else false
        val ads  = if (::mOneTrustSDK.isInitialized) isConsentedForGroup(CookieGroup.AdvertisingCookies) else false
        // This comes from domainIdentifier, not from a cookie group. It is reported as
        // requiresConsent, while isConsentRequired is reported as consent.
        val gpc  = isGroupIdValid(domainIdentifier)
        val eu   = isConsentRequired
        val new  = toBooleanList(perf, ads, gpc, eu)

        // The first call reports the current values unconditionally. The comparison below then
        // finds no difference, so only one notification is sent.
        if (performanceAdsChoices == null) {
            performanceAdsChoices = toBooleanList(perf, ads, gpc, eu)
            listener.onCookiesChanged(perf, ads, gpc, eu)
        }
        performanceAdsChoices?.let { old ->
            if (new.size == old.size && new.zip(old).any { it.first != it.second }) {
                // Updated in place, so performanceAdsChoices keeps the same list instance.
                old.clear()
                old.addAll(new)
                listener.onCookiesChanged(perf, ads, gpc, eu)
            }
        }
    }

    // ───── OneTrust consent sync ─────

    /**
     * Synchronizes each CookieGroup’s stored status
     * with the OneTrust SDK and notifies [listener] of changes.
     */
    fun syncCookieConsent() {
        val map = cookiesStatus ?: EnumMap<CookieGroup, Boolean>(CookieGroup::class.java).also {
            cookiesStatus = it
        }
        // Unlike setChoiceChanges, this needs mOneTrustSDK initialised, or isConsentedForGroup
        // throws UninitializedPropertyAccessException.
        CookieGroup.values().forEach { group ->
            val newState = isConsentedForGroup(group)
            // The same for every group; it is passed as requiresConsent.
            val geo      = isGroupIdValid(domainIdentifier)
            // only fire if the value really changed
            if (map[group] != newState) {
                map[group] = newState
                when (group) {
                    CookieGroup.StrictlyNecessaryCookies -> listener.onStrictlyNecessaryChanged(newState, geo)
                    // Both groups go through setChoiceChanges, which re-reads both and diffs on
                    // its own. If both changed in one sync, the second call usually finds nothing
                    // new.
                    CookieGroup.AdvertisingCookies      -> setChoiceChanges()
                    CookieGroup.PerformanceCookies      -> setChoiceChanges()
                    CookieGroup.FunctionalCookies       -> listener.onFunctionalChanged(newState, geo)
                    CookieGroup.SocialMediaCookies      -> listener.onSocialMediaChanged(newState, geo)
                }
            }
        }
    }

    // ───── Banner operations ─────

    /**
     * Notifies the [mBannerCallback] of the dismissal
     * and marks the banner as no longer visible.
     */
    fun hideBanner() {
        // mBannerCallback must be assigned first. The callback runs while bannerVisible is still
        // true.
        mBannerCallback.onBannerDismissed()
        bannerVisible = false
    }
}
