/*
 * A dialog callback that ignores the dialog and calls openPlayStore on the splash screen.
 */
package unnamed

import android.content.DialogInterface
import com.tallatia.editorial.SplashScreen

class SplashDialogAction(
    private val screen: SplashScreen,
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        screen.openPlayStore()
    }
}
