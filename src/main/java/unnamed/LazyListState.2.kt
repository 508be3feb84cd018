/*
 * Keeps a lazy list's scroll position and turns raw scroll deltas into remeasures and prefetches.
 * Scrolling goes through scrollableState, which wraps scrollFunction, and scroll() first waits on
 * scrollMutex. scrollFunction carries sub-pixel leftovers in pendingScrollDelta and forces a
 * remeasure through the Remeasurer that remeasurementModifier receives. It then schedules a
 * prefetch of the item just past the visible ones.
 */
package unnamed

import kotlin.math.abs

class LazyListState(
    firstVisibleItemIndex: Int = 0,
    firstVisibleItemScrollOffset: Int = 0
) : ScrollableState {

    /**
     * This object is seeded with the constructor's index and offset and a third value of 0. The
     * two getters below read its invokerSize and targetSize.
     */
    private val scrollPosition = CallbackQueue(firstVisibleItemIndex, firstVisibleItemScrollOffset, 0)
    val firstVisibleItemIndex: Int
        get() = scrollPosition.invokerSize
    val firstVisibleItemScrollOffset: Int
        get() = scrollPosition.targetSize
    private val layoutInfoState: MutableState<ListLayoutInfo> = mutableStateOf(EmptyListLayoutInfo)
    val layoutInfo: ListLayoutInfo
        get() = layoutInfoState.value
    /**
     * Both flags start false, and scrollFunction refuses a delta toward any side whose flag is
     * false. For example, scrollBy(10f) returns 0 until canScrollForwardState is true.
     */
    private val canScrollBackwardState = mutableStateOf(false)
    private val canScrollForwardState = mutableStateOf(false)
    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    override val canScrollForward: Boolean
        get() = canScrollForwardState.value
    override val canScrollBackward: Boolean
        get() = scrollableState.canScrollBackward
    override fun scrollBy(value: Float): Float = scrollableState.scrollBy(value)
    /**
     * A scroll block starts only after awaitFirstLayout() returns.
     */
    override suspend fun scroll(scrollPriority: ScrollPriority, block: suspend ScrollScope.() -> Unit) {
        scrollMutex.awaitFirstLayout()
        scrollableState.scroll(scrollPriority, block)
    }
    /**
     * Until this runs, remeasurement is null and scrollFunction's safe call skips the remeasure.
     */
    val remeasurementModifier = object : RemeasureModifier {
        override fun onRemeasurementAvailable(remeasurement: Remeasurer) {
            this@LazyListState.remeasurement = remeasurement
        }
    }

    // Consumes whole-pixel scroll deltas, remeasuring and prefetching the next item in the scroll direction.
    private val scrollFunction: (Float) -> Float = { scrollDistance ->
        var scrollDelta = -scrollDistance
        if ((scrollDelta < 0 && !canScrollForwardState.value) ||
            (scrollDelta > 0 && !canScrollBackwardState.value)
        ) {
            // Reports 0 consumed and leaves pendingScrollDelta as it was.
            scrollDelta = 0f
        } else {
            // Holds because every call ends with at most half a pixel pending.
            check(abs(pendingScrollDelta) <= 0.5f) {
                "entered drag with non-zero pending scroll: $pendingScrollDelta"
            }
            pendingScrollDelta += scrollDelta
            // Small deltas only accumulate. For example, scrollBy(0.3f) leaves -0.3 pending,
            // reports 0.3 consumed and does no remeasure.
            if (abs(pendingScrollDelta) > 0.5f) {
                val scrollConsumed = pendingScrollDelta
                remeasurement?.forceRemeasure()
                if (scrollingEnabled) {
                    // Whatever the remeasure took out of pendingScrollDelta. A negative value
                    // means forward, and with no remeasure it is 0, which counts as backward.
                    val consumedByRemeasurement = scrollConsumed - pendingScrollDelta
                    if (scrollingEnabled) {
                        val info = layoutInfo
                        if (info.visibleItems().isNotEmpty()) {
                            val isScrollingForward = consumedByRemeasurement < 0
                            // Picks the neighbour just past the visible window: after the last
                            // visible item going forward, before the first one otherwise.
                            val lastVisibleItem = if (isScrollingForward) info.visibleItems().last().index + 1 else info.visibleItems().first().index - 1
                            // Skips the index already targeted and anything outside 0 until
                            // totalItemsCount, such as -1 at the top.
                            if (lastVisibleItem != targetIndex && lastVisibleItem in 0 until info.totalItemsCount()) {
                                // Only a change of direction cancels the outstanding prefetch; in
                                // the same direction the old handle is simply replaced.
                                if (lastScrollForward != isScrollingForward) {
                                    prefetchHandle?.cancel()
                                }
                                lastScrollForward = isScrollingForward
                                targetIndex = lastVisibleItem
                                prefetchHandle = prefetchState.factory?.schedule(lastVisibleItem, constraints) ?: NoOpCancellable
                            }
                        }
                    }
                }
            }
            // Leftover above half a pixel counts as not consumed. Example: with 0.2 pending,
            // scrollBy(10f) makes -9.8; if the remeasure leaves -3, scrollDelta becomes -10 - (-3)
            // = -7, pending resets to 0, and 7 is returned.
            if (!(abs(pendingScrollDelta) <= 0.5f)) {
                scrollDelta -= pendingScrollDelta
                pendingScrollDelta = 0f
            }
        }

        -scrollDelta
    }

    /**
     * Declared after scrollFunction because property initializers run top to bottom.
     */
    val scrollableState: ScrollableState = DefaultScrollableState(scrollFunction)
    val placementAnimator = PlacementAnimator()
    val scrollMutex = LayoutAwaiter()
    private var remeasurement: Remeasurer? = null
    val beyondBoundsInfo = BeyondBoundsInfo()
    val prefetchState = CancelHandleFactory()
    private var prefetchScope: Density? = null
    val lookaheadState = LookaheadInfo()
    private var constraints = ConstraintClamp.create(0, 0, 0, 0, 15)
    val animationsController = ReadOnlyList()
    private var scrollingEnabled = true
    private var prefetchHandle: CancelHandleFactory.Cancellable2? = null
    private var lastScrollForward = false
    private var scrollOffset = 0
    /**
     * At the end of each scrollFunction call, its magnitude is at most 0.5.
     */
    var pendingScrollDelta: Float = 0f

    /**
     * Stays -1 until the first prefetch.
     */
    private var targetIndex: Int = -1

    fun updateScrollPositionIfItemMoved(itemProvider: ListItemProvider, index: Int): Int {
        val position = scrollPosition
        // Looks up the item by the position's last known key, starting from index. It writes back
        // only if the item moved.
        val newIndex = findIndexByKey(itemProvider, position.lastKnownKey, index)
        if (index != newIndex) {
            position.updateIndex(newIndex)
            (position.nearestRange as NearestRangeState).update(newIndex)
        }
        return newIndex
    }

    companion object {
        /**
         * Restores index and offset only; pending scroll and prefetch state start fresh.
         */
        val Saver: Saver<LazyListState, *> = listSaver(
            save = SaveFunction,
            restore = RestoreFunction
        )
    }
}
