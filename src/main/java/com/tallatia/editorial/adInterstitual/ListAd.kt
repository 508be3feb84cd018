package com.tallatia.editorial.adInterstitual

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.tallatia.editorial.R

/**
 * The 300x250 ad of the article lists' ad rows, loading as soon as it is made.
 */
object ListAd {

    @JvmStatic
    fun newAdView(context: Context, adRequest: PublisherAdRequest, isTablet: Boolean, isLandscape: Boolean): PublisherAdView {
        val adView = PublisherAdView(context)
        adView.setAdSizes(AdSize(300, 250))
        adView.adUnitId = context.getString(R.string.dfp_list_ad_unit_id)
        // Tablets show the ad larger, as BaseListFragment.setAdView does.
        val scale = if (!isTablet) 1f else if (isLandscape) 1.06f else 1.19f
        adView.scaleX = scale
        adView.scaleY = scale
        adView.loadAd(adRequest)
        return adView
    }
}
