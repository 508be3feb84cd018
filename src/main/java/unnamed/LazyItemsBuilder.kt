/*
 * Adds lazy list content either as one item, or as count items whose key, content type and content
 * come from each index.
 */
package unnamed

interface LazyItemsBuilder {
    fun addItem(key: Any?, contentType: Any?, content: (LazyItemScope, Composer, Int) -> Unit)

    fun addItems(count: Int, key: (Int) -> Any, contentType: (Int) -> Any, itemContent: Function4<LazyItemScope, Int, Composer, Int, Unit>)
}
