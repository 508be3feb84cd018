/*
 * Default ViewLayoutHelper that passes window-frame lookups and layout updates straight to the
 * view and WindowManager, and ignores size changes; because the class is open, subclasses can
 * override any of these steps.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

open class ComposeViewHelper : ViewLayoutHelper {

    override fun onViewSizeChanged(view: View?, visibleWidth: Int, visibleHeight: Int) {
        // no-op
    }

    override fun getWindowVisibleDisplayFrame(composeView: View, outRect: Rect) {
        composeView.getWindowVisibleDisplayFrame(outRect)
    }

    override fun updateViewLayout(windowManager: WindowManager, view: View?, params: ViewGroup.LayoutParams) {
        windowManager.updateViewLayout(view, params)
    }


}
