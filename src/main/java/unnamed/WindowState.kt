/*
 * Exposes, as observable Compose state, the index range of the fixed-size window holding the
 * current index, widened by padding. setIndex recomputes the range only for a new index.
 * Structural equality then notifies readers only when the resulting range actually differs.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.math.max

/**
 * An itemSize of zero makes the integer division in computeRange throw.
 */
class WindowState(currentIndex: Int, private val itemSize: Int, private val padding: Int) : State<IntRange> {
  private var currentIndex = currentIndex
  private val range = mutableStateOf(computeRange(currentIndex, itemSize, padding), structuralEqualityPolicy())

  override val value: IntRange by range

  fun setIndex(index: Int) {
    if (index != currentIndex) {
      currentIndex = index
      range.value = computeRange(index, itemSize, padding)
    }
  }

  companion object {
    // Range of the window of itemSize entries that holds index, widened by padding on both sides
    fun computeRange(index: Int, itemSize: Int, padding: Int): IntRange {
      // Integer division rounds down to the window start. For example, index 7, itemSize 5 and
      // padding 2 give windowIndex 5 and the range 3 until 12.
      val windowIndex = index / itemSize * itemSize
      // Only the start is clamped at 0; the end may run past the data.
      return max(windowIndex - padding, 0) until windowIndex + itemSize + padding
    }
  }
}
