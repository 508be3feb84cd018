/*
 * Thin wrappers that start an ActionMode of a given type on a View, which can return null, and ask
 * an ActionMode to recompute its content rectangle.
 */
package unnamed

import android.view.ActionMode
import android.view.View

internal object ActionModeHelper {

    fun startActionMode(
        view: View,
        actionModeCallback: ActionMode.Callback,
        type: Int
    ): ActionMode? {
        return view.startActionMode(actionModeCallback, type)
    }

    fun invalidateContentRect(actionMode: ActionMode) {
        actionMode.invalidateContentRect()
    }
}
