/*
 * Dialog callback that asks the SplashScreen to show its retry dialog whenever it is invoked.
 */
package com.tallatia.editorial

import android.content.DialogInterface

class SplashDialogListener(private val activity: SplashScreen) : Function1<DialogInterface, Unit> {
    override fun invoke(dialogInterface: DialogInterface) {
        activity.showRetryDialog()
    }
}
