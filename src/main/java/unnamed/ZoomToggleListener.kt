package unnamed

import android.view.View
import android.view.animation.TranslateAnimation
import com.tallatia.editorial.ZoomedImageActivity

/**
 * A tap on a zoomed image slides the top bar up and the captions down out of view (150 ms each);
 * the next tap slides them back.
 */
class ZoomToggleListener(private val activity: ZoomedImageActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val footer = activity.binding.footerContainer
        val container = activity.binding.container
        val hide = activity.transitionDone
        slide(footer, -footer.height.toFloat(), hide)
        slide(container, container.height.toFloat(), hide)
        activity.transitionDone = !hide
    }

    private fun slide(view: View, offset: Float, hide: Boolean) {
        val animation = if (hide) TranslateAnimation(0f, 0f, 0f, offset) else TranslateAnimation(0f, 0f, offset, 0f)
        animation.fillAfter = true
        animation.duration = 150L
        view.visibility = if (hide) View.INVISIBLE else View.VISIBLE
        view.startAnimation(animation)
    }
}
