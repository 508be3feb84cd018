/*
 * Turns a lazy list DSL block into an interval list. Running the block in init calls renderContent
 * or renderItem, and each call appends one interval. Entries without a span function get a span of
 * 1, and hasExplicitSpan records whether any entry supplied its own.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class LazyListBuilder2(content: LazyListScope.() -> Unit) : LazyListScope, ListScopeBase<LazyListInterval>() {
    val scope = SpanLayoutProvider(this)
    /**
     * Becomes true once any entry gives an explicit span and is never reset.
     */
    var hasExplicitSpan: Boolean = false

    override val intervals = IntervalList<LazyListInterval>()

    init {
        // Runs after intervals is created in declaration order, so the DSL calls can append to it.
        content()
    }

    override fun renderContent(
        count: Int,
        mixedKey: ((Int) -> Any?)?,
        crossAxisSlots: (LazyListItemSpanScope.(Int) -> ItemSpan)?,
        contentType: (Int) -> Any?,
        itemContent: @Composable LazyItemScope.(Int) -> Unit
    ) {
        intervals.addInterval(count, LazyListInterval(mixedKey, crossAxisSlots ?: DEFAULT_SPAN, contentType, itemContent))
        if (crossAxisSlots != null) {
            hasExplicitSpan = true
        }
    }

    override fun renderItem(
        key: Any?,
        slotConfig: (LazyListItemSpanScope.() -> ItemSpan)?,
        contentType: Any?,
        content: @Composable (LazyItemScope.() -> Unit)
    ) {
        // A single item becomes an interval of count 1, with its fixed key, span, content type and
        // content wrapped as lambdas that ignore the index.
        intervals.addInterval(
            1,
            LazyListInterval(
                if (key != null) { { key } } else null,
                if (slotConfig != null) { { slotConfig() } } else DEFAULT_SPAN,
                { contentType },
                { content() })
        )
        if (slotConfig != null) {
            hasExplicitSpan = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        private val DEFAULT_SPAN: LazyListItemSpanScope.(Int) -> ItemSpan = {
            ItemSpan(1L)
        }
    }
}
