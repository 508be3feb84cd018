/*
 * Declares what an owner of focus offers on top of FocusHandler: a modifier to attach, scheduling
 * and invalidating focus updates, clearing and moving focus, reporting the focused rect, and
 * taking key and focus events.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode

interface FocusOwner : FocusHandler {
    val modifier: Modifier

    fun scheduleFocusUpdate(propagateFocus: LayoutDirection)

    fun invalidateFocus()

    fun onTargetNodeChanged(target: FocusTargetNode)

    fun updateFocusState(gainedFocus: Boolean, lostFocus: Boolean)

    fun clearFocus()

    fun getFocusedRect(): FloatRect?

    fun moveFocus(focusDirection: FocusMoveDirection): Boolean

    fun setFocusTargetPolicy(focusTargetPolicy: ListenerRegistrar)

    fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean

    fun onKeyEvent(keyEvent: KeyEvent): Boolean

    fun processFocusEvent(focusEvent: FocusModifier)
}
