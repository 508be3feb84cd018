/*
 * Builds and shows an AppCompat AlertDialog with a fixed DayNight dialog theme, using the labels,
 * listeners and flags held in this object. Properties and most setters only store values;
 * showDialog copies them onto the shared dialogBuilder, creates the dialog and shows it at once.
 * Any exception raised along the way is logged at debug level through Logger.FOREST and makes the
 * result null.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.zensatix.editorial.R as EditorialR
import com.zensatix.sdk.R

class CustomDialogBuilder(
    val context: Context
) {

    val dialogBuilder = AlertDialog.Builder(
        context,
        R.style.Theme_AppCompat_DayNight_Dialog
    )

    var negativeLabel: String = context.resources.getString(EditorialR.string.ok)
    var positiveLabel: String = context.resources.getString(EditorialR.string.cancel)
    @JvmField
    var onPositiveListener: ((DialogInterface) -> Unit)? = null
    var onNegativeListener: ((DialogInterface) -> Unit)? = null
    var cancelable: Boolean = false
    /** A modal dialog is not closed by a touch outside it. */
    var isModal: Boolean = false
    /** The positive label, as SplashScreen names it. */
    var positiveText: String
        get() = positiveLabel
        set(value) { positiveLabel = value }
    /** A positive listener that does not need the dialog. */
    var onPositiveClick: (() -> Unit)? = null
        set(value) {
            field = value
            // Wraps the no-argument click so that it ignores the dialog; setting this replaces
            // onPositiveListener, and setting null clears it.
            onPositiveListener = value?.let { click -> { _: DialogInterface -> click() } }
        }

    fun setCancelable(cancelable: Boolean): CustomDialogBuilder {
        dialogBuilder.setCancelable(cancelable)
        return this
    }

    fun setMessage(@StringRes message: Int): CustomDialogBuilder {
        this.negativeLabel = context.resources.getString(message)
        return this
    }

    fun setOnPositiveListener(listener: ((DialogInterface) -> Unit)?): CustomDialogBuilder {
        this.onPositiveListener = listener
        return this
    }
    
    fun setPositiveLabel(@StringRes label: Int): CustomDialogBuilder {
        this.positiveLabel = context.resources.getString(label)
        return this
    }

    /**
     * Because dialogBuilder is reused, a title set by an earlier call stays in place when title is
     * empty.
     */
    fun showDialog(title: String = "", message: String?): AlertDialog? {
        return try {
            if (title.isNotEmpty()) {
                dialogBuilder.setTitle(title)
            }

            dialogBuilder
                .setMessage(message)
                .setNegativeButton(negativeLabel) { dialog, _ -> onNegativeListener?.invoke(dialog) }

            // The positive button is added only while the cancelable property is false.
            if (!cancelable) {
                dialogBuilder
                    .setPositiveButton(positiveLabel) { dialog, _ -> onPositiveListener?.invoke(dialog) }
            }

            dialogBuilder
                .create()
                .also { it.setCanceledOnTouchOutside(!isModal); it.show() }
        } catch (e: Exception) {
            // Sets the tag on every tree, for this thread only, before the stack trace is logged.
            val forest = Logger.FOREST
            forest.setTagForAll("CustomDialog error")
            forest.logDebug(e.stackTraceToString())
            null
        }
    }
}
