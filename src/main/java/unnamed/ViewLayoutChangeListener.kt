package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Opens the picker's bottom sheet to the picker's full height once it is laid out, so that every
 * topic shows without dragging (phones only; tablets show the sheet as it is).
 */
class ViewLayoutChangeListener(private val view: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val sheet = view.parent as? View ?: return
        val behavior = (sheet.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)
            ?.behavior as? BottomSheetBehavior<*> ?: return
        behavior.peekHeight = view.height
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
