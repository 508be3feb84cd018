package unnamed

/**
 * General information about the measuring policy.
 */
internal abstract class LazyMeasurePolicy(
    /**
     * A provider of the current lazy list items.
     */
    val itemProvider: ContentNode,
    /**
     * The measure result producer.
     */
    val measureScope: PagedItemSource,
    /**
     * Max span.
     */
    val slotCount: Int
) {
    /**
     * Measures one item.
     */
    fun measureItem(index: Int, slotCount: Int = this.slotCount, constraints: Long): LazyListMeasuredItem2 {
        val key = itemProvider.getKey(index)
        val contentType = itemProvider.getContentType(index)
        val placeables = measureScope.queryItems(index, constraints)
        // The cross-axis size comes from whichever axis is fixed. Without a fixed width, the
        // height must be fixed or require throws IllegalArgumentException.
        val middlePosition = if (ConstraintsUtil.hasFixedWidth(constraints)) {
            ConstraintsUtil.minWidth(constraints)
        } else {
            require(ConstraintsUtil.hasFixedHeight(constraints))
            ConstraintsUtil.minHeight(constraints)
        }
        // slotCount defaults to the policy's max span but can be narrowed for individual items.
        return createItem(index, key, contentType, middlePosition, slotCount, placeables)
    }

    /**
     * Creates a measured item.
     */
    abstract fun createItem(
        index: Int,
        key: Any,
        contentType: Any?,
        middlePosition: Int,
        slotCount: Int,
        placeables: List<Placeable>
    ): LazyListMeasuredItem2
}
