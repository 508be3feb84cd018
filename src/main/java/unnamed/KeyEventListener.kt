package unnamed

import android.view.KeyEvent

/**
 * Interface for receiving key events.
 */
interface KeyEventListener : ModifierNodeProvider {
    /**
     * Down and up arrive as separate calls, each with its own result.
     */
    fun onKeyDown(keyEvent: KeyEvent): Boolean

    fun onKeyUp(keyEvent: KeyEvent): Boolean
}
