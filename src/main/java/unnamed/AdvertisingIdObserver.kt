/*
 * Stores the result of one advertising ID lookup for the splash screen in the screen's
 * preferences. A failed lookup is only logged as a warning. Both outcomes end by calling
 * setChoiceChanges, so that step runs whatever the lookup returns.
 */
package unnamed

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.tallatia.editorial.SplashScreen
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class AdvertisingIdObserver(
    val splashScreen: SplashScreen
) :
    SingleObserver<AdvertisingIdClient.Info> {

    override fun onError(e: Throwable) {
        Logger.FOREST.setTagForAll(splashScreen.TAG)
        Logger.FOREST.logWarning(e, "get advertising id onError")
        splashScreen.oneTrustManager.setChoiceChanges()
    }

    override fun onSuccess(info: AdvertisingIdClient.Info) {
        // Personalization is allowed exactly when tracking is not limited: an
        // isLimitAdTrackingEnabled of true stores false.
        splashScreen.preferences
            .edit()
            .putString("key_advertising_id", info.id)
            .putBoolean(
                "key_advertising_allow_ad_personalization_signals",
                !info.isLimitAdTrackingEnabled
            )
            .apply()
        splashScreen.oneTrustManager.setChoiceChanges()
        Logger.FOREST.setTagForAll("OneTrust")
        Logger.FOREST.logVerbose("updateCookiesSetting - SplashScreen, CheckAdvertising")
    }

    override fun onSubscribe(d: Disposable) {
        // NOP
    }
}
