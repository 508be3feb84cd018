/*
 * Creates a new BaseInputConnection on the host's view on every call, with full-editor mode off.
 */
package unnamed

import android.view.inputmethod.BaseInputConnection

internal class InputConnectionProvider(private val owner: TextInputHost) : Function0<BaseInputConnection> {
    override fun invoke(): BaseInputConnection {
        return BaseInputConnection(owner.view, false)
    }
}
