/*
 * Adapts an ActionModeCallback to the platform's ActionMode.Callback2, forwarding each framework
 * event to the wrapped callback. Creation always reports success, and the callback's content
 * bounds are converted to the integer rectangle the framework reads.
 */
package unnamed

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

internal class ActionModeCallbackAdapter(
    private val callback: ActionModeCallback,
) : ActionMode.Callback2() {

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
        callback.onActionItemClicked(mode, item)

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        callback.onCreateActionMode(mode, menu)

        // Returning true regardless of the callback keeps the action mode from being cancelled at
        // creation.
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // onDestroy is optional; when it is null nothing runs.
        callback.onDestroy?.invoke()
    }

    override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect?) {
        callback.getContentRect().let {
            // A null outRect is skipped, though getContentRect is still called; any fractional
            // coordinate is truncated toward zero by toInt.
            outRect?.set(
                it.left.toInt(),
                it.top.toInt(),
                it.right.toInt(),
                it.bottom.toInt(),
            )
        }
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean =
        callback.onPrepareActionMode(mode, menu)
}
