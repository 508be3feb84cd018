/*
 * Fluent builder that collects button texts, callbacks and a cancelable flag, then shows a
 * light-themed MaterialDialog with a message. Each setter stores into a field and returns the same
 * builder, so calls chain after with(context). Nothing is shown until showAlert, which reads the
 * fields at that moment. Lambda-based setters wrap the lambda in a SingleButtonCallback. At show
 * time the library's action enum is mapped to this package's DialogAction before the callback
 * runs. The throwable variant of showAlert first reduces an exception to a short message text.
 */
package com.quarelix.android.common.ui.utils

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.WindowManager
import androidx.annotation.StringRes
import com.a101medialab.android.common.ui.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.afollestad.materialdialogs.DialogAction as MaterialDialogAction

class DialogBuilder(protected val context: Context) {

    /**
     * Defaults to false, so back presses and taps outside do not dismiss the dialog unless
     * cancelable(true) is called.
     */
    protected var cancelable = false

    protected var positiveCallback: SingleButtonCallback? = null
    protected var negativeCallback: SingleButtonCallback? = null

    /**
     * The positive button always appears with this text, whether or not a positive callback is
     * set.
     */
    protected var positiveButtonText = context.getString(R.string.ok)

    /**
     * Shown only if a negative callback is also set when showAlert runs. Setting just the text
     * adds no negative button.
     */
    protected var negativeButtonText = context.getString(R.string.cancel)

    fun cancelable(value: Boolean): DialogBuilder {
        this.cancelable = value
        return this
    }

    fun setPositiveButton(@StringRes resId: Int, callback: () -> Unit): DialogBuilder {
        val buttonText = context.getString(resId)
        return setPositiveButton(buttonText, callback)
    }

    /**
     * The wrapper drops the dialog and action arguments; setPositiveCallback passes them through
     * instead.
     */
    fun setPositiveButton(buttonText: String, callback: () -> Unit): DialogBuilder {
        this.positiveButtonText = buttonText
        this.positiveCallback = object : SingleButtonCallback {
            override fun onClick(dialog: Dialog, which: DialogAction) {
                callback()
            }
        }
        return this
    }

    /**
     * Changes only the text; any callback already set is kept.
     */
    fun setPositiveButtonText(@StringRes resId: Int): DialogBuilder {
        this.positiveButtonText = context.getString(resId)
        return this
    }

    fun positiveButtonText(buttonText: String): DialogBuilder {
        this.positiveButtonText = buttonText
        return this
    }

    fun positiveCallback(value: SingleButtonCallback): DialogBuilder {
        this.positiveCallback = value
        return this
    }

    fun setPositiveCallback(callback: (dialog: Dialog, which: DialogAction) -> Unit): DialogBuilder {
        this.positiveCallback = object : SingleButtonCallback {
            override fun onClick(dialog: Dialog, which: DialogAction) {
                callback(dialog, which)
            }
        }
        return this
    }

    fun setNegativeButton(@StringRes resId: Int, callback: () -> Unit): DialogBuilder {
        val buttonText = context.getString(resId)
        return setNegativeButton(buttonText, callback)
    }

    /**
     * Same pattern as setPositiveButton. The wrapper drops the dialog and action arguments;
     * setNegativeCallback passes them through.
     */
    fun setNegativeButton(buttonText: String, callback: () -> Unit): DialogBuilder {
        this.negativeButtonText = buttonText
        this.negativeCallback = object : SingleButtonCallback {
            override fun onClick(dialog: Dialog, which: DialogAction) {
                callback()
            }
        }
        return this
    }

    fun setNegativeButtonText(@StringRes resId:Int): DialogBuilder {
        this.negativeButtonText = context.getString(resId)
        return this
    }

    fun negativeButtonText(buttonText:String) : DialogBuilder {
        this.negativeButtonText = buttonText
        return this
    }

    fun negativeCallback(value:SingleButtonCallback) : DialogBuilder {
        this.negativeCallback = value
        return this;
    }

    fun setNegativeCallback(callback: (dialog: Dialog, which: DialogAction) -> Unit): DialogBuilder {
        this.negativeCallback = object : SingleButtonCallback {
            override fun onClick(dialog: Dialog, which: DialogAction) {
                callback(dialog, which)
            }
        }
        return this
    }

    @Deprecated("use showAlert(throwable) is not recommended")
    private fun translateErrorMessage(errorMessage: String?): String {
        // Maps raw messages to short labels. Null gives "unknown issue" and text containing
        // "hostname" gives "connection issue". Text containing "json" is prefixed with a label,
        // and anything else passes through unchanged. The checks are case sensitive, so "JSON"
        // does not match.
        var tempErrorMessage: String = "unknown issue"
        if (errorMessage == null) {
            tempErrorMessage = "unknown issue"
        } else {
            tempErrorMessage = errorMessage
            if (errorMessage.contains("hostname")) {
                tempErrorMessage = "connection issue"
            } else if (errorMessage.contains("json")) {
                tempErrorMessage = "Json formatter issue$errorMessage"
            }
        }
        return tempErrorMessage
    }

    @Deprecated("use showAlert(throwable) is not recommended")
    fun showAlert(throwable: Throwable): Dialog? {
        val errorCause = throwable.cause
        var errorMessage = ""
        // Prefers the cause's message, then falls back to the throwable's own. If both are null it
        // uses an empty string, which passes through translateErrorMessage unchanged.
        if (errorCause?.message != null) {
            errorMessage = errorCause?.message ?: ""
        } else {
            errorMessage = throwable.message ?: ""
        }

        return showAlert(translateErrorMessage(errorMessage))
    }

    fun showAlert(message: String): Dialog? {
        val builder = MaterialDialog
            .Builder(context)
            .content(message)
            .cancelable(cancelable)
            .positiveText(positiveButtonText)

        // The click handler is attached only when a callback exists. The button itself is already
        // present from positiveText above.
        if (positiveCallback != null) {
            builder.onPositive { dialog, which ->
                positiveCallback!!.onClick(dialog, when(which) {
                    MaterialDialogAction.POSITIVE -> DialogAction.POSITIVE
                    MaterialDialogAction.NEUTRAL -> DialogAction.NEUTRAL
                    MaterialDialogAction.NEGATIVE -> DialogAction.NEGATIVE
                } )
            }
        }

        if(negativeCallback != null) {
            builder.negativeText(negativeButtonText)
            builder.onNegative { dialog, which ->
                negativeCallback!!.onClick(dialog, when(which) {
                    MaterialDialogAction.POSITIVE -> DialogAction.POSITIVE
                    MaterialDialogAction.NEUTRAL -> DialogAction.NEUTRAL
                    MaterialDialogAction.NEGATIVE -> DialogAction.NEGATIVE
                } )
            }
        }

        var dialog:MaterialDialog? = null
        // show() can throw BadTokenException when the context's window cannot host a dialog. The
        // exception is caught and logged, and null is returned, so callers must handle a missing
        // dialog.
        try {
            dialog = builder
                .theme(Theme.LIGHT)
                .show()
        } catch (e:WindowManager.BadTokenException) {
            Log.e(TAG, "cannot show dialog while the activity is not yet created, or it is hidden", e)
        }

        return dialog
    }

    companion object {

        private val TAG = "DialogBuilder"

        @JvmStatic
        fun with(context: Context): DialogBuilder {
            return DialogBuilder(context)
        }
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda straight to positiveCallback or
     * negativeCallback.
     */
    fun interface SingleButtonCallback {
        fun onClick(dialog: Dialog, which: DialogAction)
    }
}
