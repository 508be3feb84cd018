/*
 * Shows a 300x250 ad slot whose taps also act as article navigation. A touch listener records the
 * last touch x without consuming the event. The click listener compares that x with half the
 * screen width and posts a next- or previous-article event. On view creation, a fragment instance
 * makes at most one ad request per minute, built from fixed targeting pairs by toAdRequest and
 * passed to ListAd.newAdView. The returned view is detached from any earlier parent and placed in
 * the inner holder.
 */
package com.tallatia.editorial.pages.hypenet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.tallatia.editorial.HypenetEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.adInterstitual.ListAd
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingObject

class HypenetAdViewFragment: Fragment() {

    /**
     * This is set in onAttach, which runs before onViewCreated reads it.
     */
    var isTablet = false

    /**
     * Holds the wall-clock millis of the last request; the starting value 0 lets the first request
     * through. It lives on the instance, so a view recreated within a minute gets no new ad.
     */
    var lastAdRequestTime: Long = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isTablet = HBUtil.isTablet(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.hypenet_adholder_300x250, container, false)
    }
    /**
     * Holds the x in the view's own coordinates, compared against half the display width.
     */
    var onTouchX = 0f
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val middleX = resources.displayMetrics.widthPixels / 2
        // Returning false leaves the event unconsumed, so the click listener still fires.
        view.setOnTouchListener { v, event ->
            onTouchX = event.x
            false
        }
        view.setOnClickListener {
            // For example, with a width of 1080 the midpoint is 540, so a tap at 700 goes next,
            // while taps at 540 or less go previous.
            if (onTouchX > middleX) {
                // right side
                HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.nextArticle)
            } else {
                // left side
                HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.previousArticle)
            }
        }

        val activity = activity
        if (activity != null) {
            val timeNow = System.currentTimeMillis()
            // This is 60000 ms. The listeners are already set, so navigation keeps working when
            // the request is skipped.
            if (timeNow - lastAdRequestTime < 60 * 1000) return
            lastAdRequestTime = timeNow

            val adTargetingListObject = AdTargetingListObject(true, arrayListOf(
                    AdTargetingObject("HBSiteLoc", arrayListOf("home")),
                    AdTargetingObject("HBSiteCat", arrayListOf("all")),
                    AdTargetingObject("HBSitePage", arrayListOf("1")),
                    AdTargetingObject("HBSiteLang", arrayListOf("en")),
                    AdTargetingObject("country", arrayListOf("hk")),
                    AdTargetingObject("region", arrayListOf("apac"))))

            // A non-null activity means the fragment is attached, so context is present here.
            val viewholderad = ListAd.newAdView(activity.applicationContext, toAdRequest(adTargetingListObject), isTablet, HBUtil.isLandscape(context!!))


            // A view can have only one parent, so clearing the old parent avoids an
            // IllegalStateException from addView below.
            if (viewholderad?.parent != null && (viewholderad.parent as ViewGroup).childCount > 0) {
                (viewholderad.parent as ViewGroup).removeAllViews()
            }
            if (viewholderad != null) {
                // Clearing the holder first keeps exactly one ad in it.
                this.view!!.findViewById<LinearLayout>(R.id.adview_inner_holder).removeAllViews()
                this.view!!.findViewById<LinearLayout>(R.id.adview_inner_holder).addView(viewholderad)
            }
        }
    }

    /**
     * Always adds the resource key with "en", then every key/value pair in the list; a null or
     * empty list gives a request with just that key.
     */
    fun toAdRequest(adTargetingListObject: AdTargetingListObject): PublisherAdRequest {
        val builder = PublisherAdRequest.Builder()
                .addCustomTargeting(getString(R.string.custom_target_key), "en")

        if (adTargetingListObject.adTargetingList != null && adTargetingListObject.adTargetingList!!.size > 0) {
            val adTargetingList = adTargetingListObject.adTargetingList!!
            for (adTargetingObject in adTargetingList) {
                builder.addCustomTargeting(adTargetingObject.key, adTargetingObject.value)
            }
        }
        return builder.build()
    }
}
