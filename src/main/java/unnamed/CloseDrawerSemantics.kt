/*
 * Semantics block for a drawer's close control. It sets the given text as the content description
 * and registers a click action that calls onClose and reports the action as handled.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick

class CloseDrawerSemantics(private val closeDrawer: String, private val onClose: () -> Unit) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = this.closeDrawer
        receiver.onClick {
            this.onClose()
            true
        }
    }
}
