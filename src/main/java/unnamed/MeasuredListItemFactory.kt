/*
 * Creates measured list items for lazy list measuring. The factory's fixed configuration is handed
 * to every LazyListMeasuredItem2 along with the per-item index, key, line and placeables. The only
 * per-item decision is spacing, which every item gets except the last. For example, with
 * itemsCount 5 and spacing 8, indices 0 to 3 get 8 and index 4 gets 0.
 */
package unnamed

class MeasuredListItemFactory(
    constraints: Long,
    val isVertical: Boolean,
    orientation: SegmentSource,
    val layoutDirection: PagedItemSource,
    val itemsCount: Int,
    val spacing: Int,
    val minOffset: y5.b,
    val maxOffset: y5.c,
    val horizontalArrangement: Boolean,
    val verticalArrangement: Int,
    val afterContentPadding: Int,
    val beforeContentPadding: Long
) : LazyMeasuredItemFactory(constraints, isVertical, orientation, layoutDirection) {

    override fun createItem(
        index: Int,
        key: Any,
        line: Any?,
        placeables: List<tm3>
    ): LazyListMeasuredItem2 {
        // The last item gets no spacing after it
        val mainAxisSpacing = if (index == itemsCount - 1) 0 else spacing

        return LazyListMeasuredItem2(
            index,
            placeables,
            isVertical,
            minOffset,
            maxOffset,
            layoutDirection.layoutDirection,
            horizontalArrangement,
            verticalArrangement,
            afterContentPadding,
            mainAxisSpacing,
            beforeContentPadding,
            key,
            line
        )
    }
}
