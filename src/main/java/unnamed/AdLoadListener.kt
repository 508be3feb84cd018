/*
 * Reacts to ad load events: on success it updates the custom ad layout's visibility and fades the
 * ad view in, while failures go only to the base listener.
 */
package unnamed

import android.view.animation.AlphaAnimation
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tallatia.editorial.adInterstitual.CustomAdLayout

class AdLoadListener(
    private val customAdLayout: CustomAdLayout,
    private val adView: AdManagerAdView,
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        customAdLayout.updateVisibility(duration = customAdLayout.fadeDuration)
        adView.apply {
            AlphaAnimation(0f, 1f).apply {
                // Keeps the view fully opaque after the animation ends.
                fillAfter = true
                // When animated, the fade runs 50 ms longer than the layout's, e.g. 300 becomes
                // 350; otherwise it is instant.
                duration = if (customAdLayout.animated) customAdLayout.fadeDuration + 50L else 0L
            }.also(this::startAnimation)
        }
    }
}
