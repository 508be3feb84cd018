package unnamed

import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

/**
 * The consent SDK's start result: on success the stored choices are synced and the banner step runs
 * (callback.onCancel); on failure the app goes on at once (callback.onConfirm).
 */
class ConsentInitListener(
    private val manager: BaseCookieConsentManager,
    private val callback: BaseCookieConsentManager.ConfirmCallback
) : OTCallback {
    override fun onSuccess(response: OTResponse) {
        manager.syncCookieConsent()
        callback.onCancel()
    }

    override fun onFailure(response: OTResponse) {
        Logger.tag("OneTrust")
        Logger.logError("startSDK failed: %s", response)
        callback.onConfirm()
    }
}
