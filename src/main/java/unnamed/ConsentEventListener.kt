/*
 * Passes OneTrust SDK events to a BaseCookieConsentManager host. Only the two banner clicks and
 * the all-views-dismissed event do any work, and every other callback is an empty override. A
 * banner click first reports the user's choice to the host's banner callback and then hides the
 * banner, so the callback runs before the hide. When all SDK views are dismissed, cookie consent
 * is synced through the host, and the banner is then hidden only if the host reports it visible.
 */
package unnamed

import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

class ConsentEventListener(val host: BaseCookieConsentManager) : OTEventListener() {

    override fun onShowBanner(reason: OTUIDisplayReason?) {
        // not used
    }

    override fun onHideBanner() {
        // not used
    }

    override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) {
        // not used
    }

    override fun onHidePreferenceCenter() {
        // not used
    }

    override fun onPreferenceCenterAcceptAll() {
        // not used
    }

    override fun onPreferenceCenterRejectAll() {
        // not used
    }

    override fun onPreferenceCenterConfirmChoices() {
        // not used
    }

    override fun onShowVendorList() {
        // not used
    }

    override fun onHideVendorList() {
        // not used
    }

    override fun onVendorConfirmChoices() {
        // not used
    }

    override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consentStatus: Int) {
        // not used
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String?, legitInterestStatus: Int) {
        // not used
    }

    override fun onVendorListVendorConsentChanged(vendorId: String?, consentStatus: Int) {
        // not used
    }

    override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, legitInterestStatus: Int) {
        // not used
    }

    override fun onBannerClickedRejectAll() {
        Logger.log("onBannerClickedRejectAll()")
        // Reject-all reports false to the banner callback, and accept-all below reports true.
        host.mBannerCallback.onBannerResult(false)
        host.hideBanner()
    }

    override fun onBannerClickedAcceptAll() {
        Logger.log("onBannerClickedAcceptAll()")
        host.mBannerCallback.onBannerResult(true)
        host.hideBanner()
    }

    override fun allSDKViewsDismissed(interactionType: String?) {
        Logger.log("allSDKViewsDismissed")
        // The sync runs whether or not the banner is showing. Only the hide depends on
        // bannerVisible.
        host.syncCookieConsent()
        if (host.bannerVisible) host.hideBanner()
    }
}
