package unnamed

import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.tallatia.editorial.ZoomedImageActivity

/**
 * Keeps the zoomed gallery's top bar clear of the info container: on each layout pass its bottom
 * margin follows the container's height.
 */
class ToolbarLayoutListener(
    private val activity: ZoomedImageActivity,
    private val layoutParams: RelativeLayout.LayoutParams
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val height = activity.binding.infoContainer.height
        // Only a change is applied, so the layout it requests does not repeat forever.
        if (layoutParams.bottomMargin != height) {
            layoutParams.bottomMargin = height
            activity.binding.footerContainer.layoutParams = layoutParams
        }
    }
}
