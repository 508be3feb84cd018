/*
 * Measures one list item per index: key and content type come from itemProvider, placeables from
 * measureScope under childConstraints, and subclasses build the item in createItem.
 */
package unnamed

internal abstract class LazyMeasuredItemFactory(
    containerConstraints: Constraints,
    isVertical: Boolean,
    val itemProvider: SegmentSource,
    val measureScope: PagedItemSource
) {
    /**
     * Vertical lists cap only width and leave height at Int.MAX_VALUE; horizontal lists do the
     * reverse.
     */
    val childConstraints = Constraints(
        maxWidth = if (isVertical) containerConstraints.maxWidth else Int.MAX_VALUE,
        maxHeight = if (isVertical) Int.MAX_VALUE else containerConstraints.maxHeight
    )

    fun measureItem(index: Int): LazyListMeasuredItem {
        return createItem(
            index, itemProvider.getKey(index), itemProvider.getContentType(index),
            measureScope.queryItems(index, childConstraints)
        )
    }

    abstract fun createItem(
        index: Int,
        key: Any,
        contentType: Any,
        placeables: List<Placeable>
    ): LazyListMeasuredItem
}
