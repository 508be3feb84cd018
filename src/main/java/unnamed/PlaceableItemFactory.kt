/*
 * Measure policy whose createItem builds each LazyMeasuredItem from the per-item arguments plus
 * settings fixed at construction: reverse layout, orientation, the main and cross axis spacings,
 * and the spacing value.
 */
package unnamed

internal class PlaceableItemFactory(
    fg: ContentNode,
    ei: PagedItemSource,
    i: Int,
    private val reverseLayout: Boolean,
    private val isVertical: Boolean,
    private val mainAxisSpacing: Int,
    private val crossAxisSpacing: Int,
    private val spacing: Long
) : LazyMeasurePolicy(fg, ei, i) {
    /**
     * The PagedItemSource passed to the superclass is also kept here so the layout direction can
     * be read.
     */
    private val layoutScope = ei

    override fun createItem(
        index: Int,
        key: Any,
        contentType: Any?,
        minOffset: Int,
        maxOffset: Int,
        placeables: List<Placeable>
    ): LazyMeasuredItem {
        // The direction is queried on each createItem call rather than stored at construction.
        val layoutDirection = layoutScope.getLayoutDirection()
        return LazyMeasuredItem(
            index,
            key,
            reverseLayout,
            minOffset,
            maxOffset,
            isVertical,
            layoutDirection,
            mainAxisSpacing,
            crossAxisSpacing,
            placeables,
            spacing,
            contentType,
            null
        )
    }
}
