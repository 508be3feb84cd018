package unnamed

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.tallatia.editorial.SplashScreen
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * After the mobile config: stores the advertising id and its personalisation flag, then starts the
 * consent step. A failed fetch goes on to the consent step too.
 */
class AdvertisingIdSubscriber(private val screen: SplashScreen) : SingleObserver<AdvertisingIdClient.Info> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(info: AdvertisingIdClient.Info) {
        screen.preferences.edit()
            .putString("key_advertising_id", info.id)
            .putBoolean("key_advertising_allow_ad_personalization_signals", !info.isLimitAdTrackingEnabled)
            .apply()
        screen.initOneTrust()
    }

    override fun onError(e: Throwable) {
        Logger.tag("advID")
        Logger.log("get advertising id onError: %s", e.message)
        screen.initOneTrust()
    }
}
