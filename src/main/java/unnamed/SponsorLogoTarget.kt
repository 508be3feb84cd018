package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tallatia.editorial.SplashScreen

/**
 * The sponsor logo's load: shown in the splash's logo view once ready, then the start goes on to
 * onboarding; a failed load goes on to onboarding at once.
 */
class SponsorLogoTarget(private val screen: SplashScreen, private val url: String, width: Int, height: Int) :
    CustomTarget<Drawable>(width, height) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        screen.binding.splash.setImageDrawable(resource)
        screen.setupOnboarding()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Logger.tag(screen.TAG)
        Logger.logError("sponsor logo failed: %s", url)
        screen.setupOnboarding()
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
