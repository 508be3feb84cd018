/*
 * Dialog callback that ignores its argument and calls showContent, then fetchDrops, on the held
 * DropsFragment.
 */
package unnamed

import android.content.DialogInterface
import kotlin.jvm.internal.Lambda

class DialogDismissFunction(val fragment: DropsFragment): Lambda<Unit>(1), Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        fragment.showContent()
        fragment.fetchDrops()
    }
}
