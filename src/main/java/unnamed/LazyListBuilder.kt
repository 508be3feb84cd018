/*
 * Builds a list's item intervals by running the DSL block during construction, with each item or
 * items call appending one interval.
 */
package unnamed

import androidx.compose.runtime.Composable

/**
 * Implementation which captures block into an IntervalList
 */
internal class LazyListBuilder(content: ListScope.() -> Unit) : IntervalContent<LazyItemDescriptor>(), ListScope {
    val items = MutableIntervalList<LazyItemDescriptor>()

    /**
     * Runs after items is initialized, since property initializers and init blocks run in
     * declaration order.
     */
    init {
        content()
    }

    override fun getIntervals(): IntervalList<LazyItemDescriptor> {
        return items
    }

    override fun item(
        key: Any?,
        contentType: Any?,
        content: @Composable LazyItemScope.() -> Unit
    ) {
        // Turns a fixed key into an index-to-key function; a null key stays null.
        val withLegacyKey = if (key != null) { _: Int ->
            key

        } else {
            null
        }
        // A single item is added as an interval of size one whose content ignores the index.
        items.add(1, LazyItemDescriptor(withLegacyKey, { contentType }) {
            content()
        })
    }

    override fun items(
        count: Int,
        key: ((Int) -> Any)?,
        contentType: (Int) -> Any?,
        itemContent: @Composable (LazyItemScope.(Int) -> Unit)
    ) {
        this.items.add(count, LazyItemDescriptor(key, contentType, itemContent))
    }
}
