/*
 * Moves a lazy list to an index and offset, clears the beyond-bounds data and then forces a
 * remeasure.
 */
package unnamed

suspend fun ScrollScope.scrollToItemContinuation2(state: LazyListState, index: Int, scrollOffset: Int): Unit {
    state.scrollPosition.update(index, scrollOffset)
    val beyondBoundsInfo = state.beyondBoundsInfo
    beyondBoundsInfo.intervals.clear()
    beyondBoundsInfo.keyIndexMap = KeyIndexMap.NoKeyMapping
    beyondBoundsInfo.index = -1
    state.remeasurement?.forceRemeasure()
}
