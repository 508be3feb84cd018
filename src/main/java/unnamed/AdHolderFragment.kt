/*
 * Fragment that shows an Ad Manager banner with a text label above it. onAttach records tablet and
 * landscape flags, and onCreateView inflates the layout and checks that both required views exist
 * before storing them in binding. onViewCreated sets up a tap-to-zoom toggle on the root view and
 * loads an ad. The ad load runs only while the fragment has an activity and at least 60 seconds
 * have passed since this instance's last request. The flags from onAttach later choose the top
 * margin applied once an ad has loaded.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingObject

class AdHolderFragment: Fragment(){
    companion object {
        const val INITIAL_FLAG = 0
    }

    /**
     * Pivot chosen on the last zoom-in; zoom-out reuses it, so the view shrinks back around the
     * same point it grew from.
     */
    private var scaleFactor = 0f
    /**
     * Starts at 0, so the first onViewCreated of each instance always passes the 60-second check;
     * a new fragment instance starts the interval over.
     */
    private var lastAdRequestTime = 0L
    private lateinit var binding: SdkListBindingHolder
    private var isAdMarginEnabled = false
    private var isLandscape = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Captured at attach time and read later inside onAdLoaded to pick the banner's top
        // margin.
        isAdMarginEnabled = DeviceUtil.isTablet(context)
        isLandscape = DeviceUtil.isLandscape(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.hypenet_adholder_300x250, container, false)

        // Tracks which required view is being looked up, so the exception below names the first
        // one not found: adView if it is absent, otherwise adview_tv_upper.
        var missingId = R.id.adView
        val adView = ViewBindingUtils.findChildViewById(rootView, R.id.adView) as AdManagerAdView?
        if (adView != null) {
            missingId = R.id.adview_tv_upper
            val upperText = ViewBindingUtils.findChildViewById(rootView, R.id.adview_tv_upper) as TextView?
            if (upperText != null) {
                // The cast requires the layout root to be a ConstraintLayout; any other root
                // throws ClassCastException.
                val layout = rootView as ConstraintLayout
                binding = SdkListBindingHolder(layout, adView, upperText, 1)
                return layout
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Integer half of the screen width in pixels, e.g. 1080 gives 540; it decides which side
        // the zoom pivot is taken from.
        val halfWidth = resources.displayMetrics.widthPixels.div(2)

        // Every touch event is consumed and a finger lift is turned into a click, so the view never
        // passes touches on.
        view.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) v.performClick()
            return@setOnTouchListener true
        }

        view.setOnClickListener{

            // Acts as a toggle: a view already scaled above 1 goes back to normal size, otherwise
            // it is doubled.
            if(it.scaleX > 1.0f) {
                it.pivotX = scaleFactor
                it.pivotY = scaleFactor
                it.scaleX = 1.0f
                it.scaleY = 1.0f
            } else {
                val float = it.x
                // A view whose x is within the left half pivots at x; otherwise it pivots at width
                // plus x. For example, x=600, width=300 and halfWidth=540 give 900. The same value
                // is used for both pivot axes.
                scaleFactor = if(float > halfWidth) it.width.plus(float) else float
                it.pivotX = scaleFactor
                it.pivotY = scaleFactor
                it.scaleX = 2.0f
                it.scaleY = 2.0f
            }
        }

        // Skipped entirely when the fragment has no activity, which also leaves lastAdRequestTime
        // unchanged.
        activity?.let {
            val currentTime = System.currentTimeMillis()

            if ((currentTime - lastAdRequestTime) >= 60000) { // Interval of 1 minute
                // Stamped before the request is built, so a request that later fails still blocks
                // another one for a minute.
                lastAdRequestTime = currentTime

                val adsTargetingList = AdTargetingListObject(
                    true,
                    arrayListOf(
                        AdTargetingObject("HBSiteLoc", arrayListOf("home")),
                        AdTargetingObject("HBSiteCat", arrayListOf("all")),
                        AdTargetingObject("HBSitePage", arrayListOf("1")),
                        AdTargetingObject("HBSiteLang", arrayListOf("en")),
                        AdTargetingObject("country", arrayListOf("hk")),
                        AdTargetingObject("region", arrayListOf("apac"))
                    )
                )
                (binding.primaryView as AdManagerAdView).run {
                    // The listener is set before loadAd, so the margin logic also covers the ad
                    // returned by this request.
                    adListener =
                        object : AdListener() {
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                val params = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                // Used as a top margin, not padding: a tablet-only dimension for
                                // landscape or portrait, and 0 on phones.
                                val paddingTop = if (isAdMarginEnabled) {
                                    (if (isLandscape)
                                        context.resources.getDimension(R.dimen.adview_top_margin_tab_land)
                                    else
                                        context.resources.getDimension(R.dimen.adview_top_margin_tab_port)).toInt()
                                } else 0
                                params.setMargins(0, paddingTop, 0, 0)
                                // Replaces the ad view's layout params with full-width,
                                // wrap-content params carrying that top margin.
                                setLayoutParams(params)
                            }
                        }
                    // The request carries the string-resource key with "en" first, then each pair
                    // from the targeting list; a null or empty list adds nothing beyond that first
                    // key.
                    AdManagerAdRequest.Builder()
                        .addCustomTargeting(getString(R.string.custom_target_key), "en").apply {
                            val adTargetingList = adsTargetingList.adTargetingList
                            if (!adTargetingList.isNullOrEmpty())
                                adTargetingList.forEach { adsTargeting ->
                                    this.addCustomTargeting(adsTargeting.key, adsTargeting.value)
                                }
                        }.build().let { adRequest ->
                            loadAd(adRequest)
                        }
                }
            }
        }

    }
}
