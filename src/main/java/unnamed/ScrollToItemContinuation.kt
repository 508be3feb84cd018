/*
 * Moves a lazy grid to an item index and offset, resets some of the grid state's fields, then asks
 * for a remeasure when a remeasurement is available.
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.grid.LazyGridState

private suspend fun ScrollScope.scrollToItemContinuation(
    state: LazyGridState,
    index: Int,
    scrollOffset: Int
    ) {
    state.scrollPosition.e(index, scrollOffset)
    state.a_20.apply {
        a_5.clear()
        a_6 = ai2.a_2.a
        a = -1
    }
    state.remeasurement?.forceRemeasure()
}
