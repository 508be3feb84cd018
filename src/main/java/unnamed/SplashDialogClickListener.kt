/*
 * Dialog callback that ignores the dialog and calls the splash screen's openPlayStore.
 */
package unnamed

import android.content.DialogInterface

import com.tallatia.editorial.SplashScreen

class SplashDialogClickListener(private val splashScreen: SplashScreen) :
    (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        splashScreen.openPlayStore()
    }
}
