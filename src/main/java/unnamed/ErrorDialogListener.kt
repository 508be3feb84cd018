package unnamed

import android.app.Activity
import android.content.DialogInterface

/**
 * Positive button of an error dialog: closes the dialog and the screen behind it.
 */
class ErrorDialogListener(private val activity: Activity) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
        activity.finish()
    }
}
