package unnamed

/**
 * Each call builds a fresh ListItemProvider from the current interval content and a key-to-index
 * map over the list state's current scroll range.
 */
class IntervalContentProvider(
    private val intervalContentState: ColorState<LazyListBuilder>,
    private val state: LazyListState,
    private val scope: ConcurrencyCounters
) : () -> Any? {

    override fun invoke(): Any? {
        val intervalContent = intervalContentState.value
        val keyIndexMap = RangeKeyIndexMap(state.scrollPosition.rangeState().value as IndexRange, intervalContent)
        return ListItemProvider(state, intervalContent, scope, keyIndexMap)
    }

}
