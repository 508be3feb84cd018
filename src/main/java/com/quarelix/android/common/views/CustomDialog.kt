/*
 * Wraps an AlertDialog.Builder with chainable setters that store title, message, button texts and
 * click actions, then applies them all in show. The builder is made once per instance, so settings
 * written into it stay for later show calls. show falls back to the stored title and message when
 * its arguments are empty, and returns null when the window cannot be shown.
 */
package com.quarelix.android.common.views

import android.content.Context
import android.content.DialogInterface
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.crashlytics.android.Crashlytics
import com.facebook.R

class CustomDialog(var context: Context) {

    var builder: AlertDialog.Builder

        init {
            builder = AlertDialog.Builder(context, R.style.Theme_AppCompat_DayNight_Dialog)
        }

    var title = ""
    var message = ""

    /**
     * Default button labels are resolved from the context's resources once, when the object is
     * built.
     */
    var positiveButtonText: String = context.resources.getString(com.tallatia.editorial.R.string.ok)
    var negativeButtonText: String = context.resources.getString(com.tallatia.editorial.R.string.cancel)

    /**
     * JvmField makes this a plain field for Java callers, with no generated setter beside
     * setPositiveAction.
     */
    @JvmField
    var positiveAction: ((DialogInterface) -> Unit)? = null

    fun setPositiveAction(action: (DialogInterface) -> Unit): CustomDialog {
        this.positiveAction = action
        return this
    }

    fun setPositiveButtonText(@StringRes text: Int): CustomDialog {
        this.positiveButtonText = context.resources.getString(text)
        return this
    }

    fun setPositiveButtonText(text: String): CustomDialog {
        this.positiveButtonText = text
        return this
    }

    var negativeAction: ((DialogInterface) -> Unit)? = null

    fun setNegativeButtonText(@StringRes text: Int): CustomDialog {
        this.negativeButtonText = context.resources.getString(text)
        return this
    }

    fun setNegativeButtonText(text: String): CustomDialog {
        this.negativeButtonText = text
        return this
    }

    fun setNegativeAction(action: (DialogInterface) -> Unit): CustomDialog {
        this.negativeAction = action
        return this
    }

    fun setTitle(title: String): CustomDialog {
        this.title = title
        return this
    }

    fun setTitle(@StringRes title: Int): CustomDialog {
        this.title = context.resources.getString(title)
        return this
    }

    fun setMessage(message: String): CustomDialog {
        this.message = message
        return this
    }

    fun setMessage(@StringRes text: Int): CustomDialog {
        this.message = context.resources.getString(text)
        return this
    }

    fun setCancelable(cancelable: Boolean) : CustomDialog {
        // Unlike the other setters, this writes straight into the shared builder instead of a
        // field that show reads later.
        this.builder.setCancelable(cancelable)
        return this
    }

    /**
     * This shows the title and message passed to this call, or else those set by the setters. An
     * empty title is skipped. The builder is kept between calls, so a second call may keep the
     * earlier title.
     */
    fun show(title: String = "", message: String?): AlertDialog? {
        // Example: show("", null) with this.title "Error" shows "Error"; show("Retry", null) shows
        // "Retry".
        val shownTitle = title.ifEmpty { this.title }
        // The stored message is used only when the argument is null or empty and the stored one is
        // not; if both are empty, the argument itself, possibly null, is passed on.
        val shownMessage = if (message.isNullOrEmpty() && this.message.isNotEmpty()) this.message else message
        try {
            builder.apply {
                if (shownTitle.isNotEmpty()) {
                    setTitle(shownTitle)
                }
                setMessage(shownMessage)
                setPositiveButton(positiveButtonText) { dialog, _ ->
                    positiveAction?.invoke(dialog)
                    dialog.dismiss()

                }
                setNegativeButton(negativeButtonText) { dialog, _ ->
                    negativeAction?.invoke(dialog)
                    dialog.dismiss()
                }
            }
            // Each call builds and shows a new AlertDialog from the same builder.
            return builder.show()
        } catch (e : WindowManager.BadTokenException) {
            Crashlytics.logException(e)
            return null
        }
    }
}
