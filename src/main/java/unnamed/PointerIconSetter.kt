/*
 * Converts a pointer-icon value to a platform icon and sets it on the view only when it differs.
 */
package unnamed

import android.view.PointerIcon
import android.view.View

internal object PointerIconSetter {
    fun setPointerIcon(view: View, pointerIcon: SharedInstances) {
        val pointerIconCompat = if (pointerIcon is NullPointerIcon) {
            null
        } else if (pointerIcon is SystemPointerIcon) {
            PointerIcon.getSystemIcon(view.context, pointerIcon.type)
        } else {
            // Any other variant falls back to the default system icon.
            PointerIcon.getSystemIcon(view.context, PointerIcon.TYPE_DEFAULT)
        }

        if (view.pointerIcon != pointerIconCompat) {
            view.pointerIcon = pointerIconCompat
        }
    }
}
