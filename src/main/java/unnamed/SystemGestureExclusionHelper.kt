/*
 * Excludes the view's whole area, from its top-left corner to width by height, from system
 * gestures.
 */
package unnamed

import android.graphics.Rect
import android.view.View

class SystemGestureExclusionHelper : ComposeViewHelper() {
    override fun setSystemGestureExclusion(view: View, width: Int, height: Int) {
        view.setSystemGestureExclusionRects(listOf(Rect(0, 0, width, height)))
    }
}
