/*
 * Adapts an ItemScrollState to ScrollableState2 and animates relative scrolls with a spring. The
 * reported offset joins index and pixels, so index 3 at 250 px reads as 3.0025.
 */
package unnamed

class ScrollStateAdapter(
    private val scrollState: ItemScrollState
) : ScrollableState2 {

    override fun isScrollInProgress(): Boolean =
        scrollState.isScrollInProgress()

    override fun layoutRange() = CollectionSize(-1, -1)

    override suspend fun scrollToItem(index: Int) {
        scrollState.scrollToItem(index)
    }

    // item index plus the item's pixel offset as a small fraction
    override fun currentScrollOffset(): Float =
        scrollState.firstVisibleIndex() + scrollState.firstVisibleOffset() / 100000f

    override suspend fun scrollBy(by: Float) {
        scrollState.animateScrollBy(by, springSpec())
    }

}
