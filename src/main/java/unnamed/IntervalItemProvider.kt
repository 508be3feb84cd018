/*
 * Supplies lazy-list items from an interval builder, which provides counts, content types,
 * fallback keys and rendering. Keys come first from the key index map, which also handles every
 * key-to-index lookup. Each rendered item is wrapped in pin state bound to the list state's pinned
 * scope. Equality depends only on the interval content.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class IntervalItemProvider(
    private val state: RdsaLazyListState,
    private val intervalContent: RdsaLazyListBuilder,
    private val keyIndexMap: KeyIndexMap,
) : LazyItemProvider {

    override fun getContentType(index: Int): Any? =
        intervalContent.contentTypeAt(index)

    override fun getItemCount(): Int = intervalContent.intervals.size

    /**
     * A key stored in the map wins; the builder's key is used only when the map has none for that
     * index.
     */
    override fun getKey(index: Int): Any = keyIndexMap[index]
        ?: intervalContent.keyAt(index)

    override fun getKeyToIndexMap(): KeyIndexMap = keyIndexMap

    override fun indexOf(key: Any): Int = keyIndexMap.getIndex(key)

    @Composable
    override fun Item(index: Int, key: Any) {
        RdsaPinState.pinnedItem(key, index, state.pinnedScope) {
            // For example, index 12 in an interval starting at 10 is rendered with local index 2.
            intervalContent.intervals[index].let {
                // The item content receives the index local to its interval
                it.value.renderer(DefaultItemScope, index - it.startIndex)
            }
        }
    }

    override val intervalList: IntervalList<RdsaLazyIntervalContent>
        get() = intervalContent.blueprints

    /**
     * State and key map are ignored, so providers over equal content compare equal; hashCode
     * matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntervalItemProvider) return false
        return intervalContent == other.intervalContent
    }

    override fun hashCode(): Int = intervalContent.hashCode()
}
