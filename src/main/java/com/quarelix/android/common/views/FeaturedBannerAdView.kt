/*
 * Builds a banner PublisherAdView for the given size and request and picks its ad unit id from one
 * of two string resources. It starts loading the ad immediately, then returns the view with
 * match-parent width and wrap-content height for the caller to place. createAdView keeps no state
 * between calls, so each call makes and loads a new view.
 */
package com.quarelix.android.common.views

import android.content.Context
import android.widget.RelativeLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.R

class FeaturedBannerAdView {
    companion object{
        fun createAdView(context: Context, adSize: AdSize, adRequest: PublisherAdRequest, isLandscape: Boolean) : PublisherAdView{
            val bannerAdView = PublisherAdView(context)
            bannerAdView.setAdSizes(adSize)
            // AppConfig.isZensaTix decides which string resource supplies the ad unit id.
            val adUnitId = if (AppConfig.isZensaTix) {
                context.getString(R.string.dfp_article_ad_unit_id)
            } else {
                context.getString(R.string.hbae_dfp_article_ad_unit_id)
            }
            bannerAdView.adUnitId = adUnitId
            // The ad unit id and size must be set before loadAd. The request then starts before
            // the layout params and listener are attached.
            bannerAdView.loadAd(adRequest)

            val params =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            // these measurements are computed but not applied to the layout params
            val screenWidth = context.getResources().getDisplayMetrics().widthPixels
            val marginBottomPixel = context.getResources().getDimension(R.dimen.adview_bottom_margin)
            val adWidth = bannerAdView.adSize.getWidthInPixels(context)
            bannerAdView.setLayoutParams(params)

            // The listener only forwards load failures to the base AdListener, so a failed load
            // leaves the returned view in place with nothing else done.
            bannerAdView.setAdListener(object :AdListener(){

                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                }
            })
            return bannerAdView

        }
    }
}
