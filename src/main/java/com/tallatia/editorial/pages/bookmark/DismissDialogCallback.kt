/*
 * Single-button dialog callback whose only effect is to dismiss the dialog the button belongs to.
 */
package com.tallatia.editorial.pages.bookmark

import android.app.Dialog

import com.quarelix.android.common.ui.utils.DialogAction
import com.quarelix.android.common.ui.utils.DialogBuilder

internal class DismissDialogCallback : DialogBuilder.SingleButtonCallback {
    override fun onClick(dialog: Dialog, which: DialogAction) {
        dialog.dismiss()
    }
}
