/*
 * Wraps an Android KeyEvent so that equality, hashing and the text form all go through the wrapped
 * event.
 */
package unnamed

import android.view.KeyEvent

class KeyEventWrapper(private val nativeKeyEvent: KeyEvent) {
  override fun equals(other: Any?): Boolean =
      other is KeyEventWrapper && nativeKeyEvent == other.nativeKeyEvent

  override fun hashCode(): Int = nativeKeyEvent.hashCode()

  override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
