package unnamed

import android.view.KeyEvent
import android.view.inputmethod.BaseInputConnection

/**
 * Forwards input callbacks to an [EditorState].
 */
class TextInputListener(
  private val editorState: EditorState,
) : InputCallbacks {
  override fun onKeyEvent(event: KeyEvent) {
    (editorState.inputConnection.value as BaseInputConnection).sendKeyEvent(event)
  }

  override fun onItems(items: List<DataListener>) {
    editorState.onItems(items)
  }


  override fun onIndexChanged(index: Int) {
    editorState.onIndexChanged(TextIndex(index))
  }

  override fun onChange(change: Change) {
    // removes the first weak reference that points to the given object
    val size = editorState.changeListeners.size
    for (index in 0 until size) {
      if (editorState.changeListeners[index].get() == change) {
        editorState.changeListeners.removeAt(index)
        return
      }
    }
  }
}
