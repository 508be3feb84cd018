/*
 * Receiver for input items, changes, key events and index changes.
 */
package unnamed

import android.view.KeyEvent

interface InputCallbacks {
    fun onItems(items: List<InputItem>)

    fun onChange(event: InputChange)

    fun onKeyEvent(keyEvent: KeyEvent)

    fun onIndexChanged(index: Int)
}
