/*
 * Builds an Ad Manager request and starts loading an interstitial ad: the brand flag picks the ad
 * unit, then the tracker targeting (when present), the ad tag, the caller's targeting pairs and a
 * fixed app-version key are added before the load.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.tallatia.editorial.AppConfig
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingObject
import com.welredor.android.ads.AdManagerAdRequestUtils

object InterstitialAdLoader {
    fun loadInterstitial(
        context: Context,
        adTag: String?,
        targetingArray: ArrayList<*>?,
        loggingHelper: AnalyticsUserTracker
    ) {
        val adUnit = if (AppConfig.isZensaTix)
            "/YOUR_NETWORK_CODE/PRIMARY_INTERSTITIAL_AD_UNIT"
        else
            "/YOUR_NETWORK_CODE/SECONDARY_INTERSTITIAL_AD_UNIT"
        val builder = AdManagerAdRequest.Builder()
        // Welredor targeting is added only when the logging helper has an instance.
        loggingHelper.getWelredor()?.let {
            AdManagerAdRequestUtils.addWelredorTargeting(builder, it)
        }
        // A null adTag still sends this key, with an empty string as its value.
        builder.addCustomTargeting(context.getString(R.string.custom_target_key), adTag ?: "")
        // A null or empty list adds nothing; otherwise every element must be an AdTargetingObject,
        // and each key and value is added in list order.
        if (!targetingArray.isNullOrEmpty()) {
            @Suppress("UNCHECKED_CAST")
            (targetingArray as ArrayList<AdTargetingObject>).forEach {
                builder.addCustomTargeting(it.key, it.value)
            }
        }
        builder.addCustomTargeting(
            "HBAndroidVer", "3.7.0"
        )
        // The load runs asynchronously; the callback overrides only onAdFailedToLoad, which passes
        // the error on to the superclass.
        AdManagerInterstitialAd.load(context,
            adUnit,
            builder.build(),
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                }
            })
    }
}
