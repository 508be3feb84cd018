package com.tallatia.editorial.adInterstitual

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import unnamed.AdLoadListener

/** The frame around an ad view in the lists and on the article page. */
class CustomAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var onNoFill: (() -> Unit)? = null

    /** How long (ms) the frame takes to show a loaded ad. */
    var fadeDuration = 300L

    /** Whether a loaded ad fades in; otherwise it shows at once. */
    var animated = true

    /** Called when no ad fills the frame. */
    fun setListener(listener: () -> Unit) {
        onNoFill = listener
    }

    /**
     * Asks for an ad in the frame's ad view (one is added when the layout holds none): a loaded ad
     * is shown (AdLoadListener), no fill is reported to the listener.
     */
    fun loadAd(request: AdManagerAdRequest) {
        val adView = children.filterIsInstance<AdManagerAdView>().firstOrNull() ?: AdManagerAdView(context).also { addView(it) }
        val onLoad = AdLoadListener(this, adView)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() = onLoad.onAdLoaded()

            override fun onAdFailedToLoad(adError: LoadAdError) {
                onLoad.onAdFailedToLoad(adError)
                onNoFill?.invoke()
            }
        }
        adView.loadAd(request)
    }

    /** Shows the frame, fading it in over [duration] ms when animated. */
    fun updateVisibility(duration: Long) {
        visibility = VISIBLE
        if (animated) {
            alpha = 0f
            animate().alpha(1f).setDuration(duration)
        }
    }
}
