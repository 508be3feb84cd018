/*
 * Animation listener that hides the activity's hint view once an animation finishes; start and
 * repeat events are ignored.
 */
package unnamed

import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.tallatia.editorial.HypenetActivity

class HideTextAnimationListener(private val activity: HypenetActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    /**
     * GONE also frees the view's layout space, unlike INVISIBLE.
     */
    override fun onAnimationEnd(animation: Animation) {
        (activity.binding().hintView as TextView).visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
