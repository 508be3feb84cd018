/*
 * Holds one interstitial ad for the whole process. initialiseAd creates one and starts it loading,
 * but only when none is held. showAd displays it once loading has finished. reset drops it so that
 * the next initialiseAd builds a new one. Call initialiseAd before showAd, because showAd does
 * nothing while no ad is held or the ad is not yet loaded.
 */
package com.tallatia.editorial.adInterstitual

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingObject

/**
 * Keeps a single interstitial ad instance.
 *
 */
object FullscreenAdManager {

    var interstitialAd: PublisherInterstitialAd? = null
    var TAG: String = FullscreenAdManager::class.java.simpleName

    /**
     * The ad unit depends on AppConfig.isZensaTix and is read only when a new instance is created.
     */
    val interstitialAdUnit: String
        get() = if (AppConfig.isZensaTix)
            "/1015938/Zensatix_Interstital_320x480"
        else
            "/1015938/Hypebae_Interstital_320x480"

    fun initialiseAd(context: Context, contentRegion: String, targetingList: ArrayList<AdTargetingObject>?) {
        if (interstitialAd == null) {
            interstitialAd = PublisherInterstitialAd(context)
            interstitialAd?.adUnitId = interstitialAdUnit

            if (interstitialAd!=null && interstitialAd?.isLoading == false) {
                val adRequest: PublisherAdRequest.Builder = PublisherAdRequest.Builder()
                adRequest.addCustomTargeting(context.getString(R.string.custom_target_key), contentRegion)

                // The content region is always sent under the resource key. Entries from
                // targetingList are added after it, and a null or empty list adds nothing.
                targetingList?.let {
                    if (it.isNotEmpty()) {
                        it.forEach { target ->
                            adRequest.addCustomTargeting(target.key, target.value)
                        }
                    }
                }
                interstitialAd?.loadAd(adRequest.build())
            }
            interstitialAd?.adListener = object : AdListener() {}
        }
    }

    fun showAd() {
        if (interstitialAd?.isLoaded == true) {
            interstitialAd?.show()
        }
    }

    fun reset() {
        // This only drops the reference, so the next initialiseAd call creates and loads a fresh
        // ad.
        interstitialAd = null
    }

}
