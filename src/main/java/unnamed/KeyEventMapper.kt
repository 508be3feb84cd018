package unnamed

import android.view.KeyEvent

/**
 * Converts Android key events into [KeyAction]s.
 */
interface KeyEventMapper {
    /**
     * Maps the Android [keyEvent] to a [KeyAction].
     */
    fun mapKeyEvent(keyEvent: KeyEvent): KeyAction
}
