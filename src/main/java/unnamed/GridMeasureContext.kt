package unnamed

abstract class GridMeasureContext(
    val isVertical : Boolean,
    val slots : IntArrayPair,
    val lanes : Int,
    val spacing : Int,
    val measuredItemProvider : LazyMeasurePolicy,
    val spanLayoutProvider : SpanLayout,
) {
    /**
     * Returns fixed constraints for an item starting at [startSlot] and covering [span] slots.
     */
    fun getMeasuredSpan(startSlot : Int, span : Int) : Long {
        // A span of 1 uses the slot's own size. A wider span runs from the start slot's offset to
        // the end of its last slot, spacing included. With offsets [0, 50] and sizes [40, 40],
        // start 0 and span 2 give 50 + 40 − 0 = 90.
        var size = when (span) {
            1 -> slots.first[startSlot] // avoid iteration over span if 1
            else -> {
                val endLineSlot = startSlot + span - 1
                val endLineSlotOffset = slots.second[endLineSlot] + slots.first[endLineSlot]
                val lineSlotOffset = slots.second[startSlot]
                endLineSlotOffset - lineSlotOffset
            }
        }
        // Negative sizes are clamped to 0.
        if (size < 0) {
            size = 0
        }
        // Report the size always as fixed in the main axis
        return if (isVertical) {
            Constraints.fixedHeight(size)
        } else {
            Constraints.fixedWidth(size)
        }
    }

    // Measures every item of the given line.
    fun measureLine(lineIndex: Int): PositionalLayout {
        val lineConfiguration = spanLayoutProvider.getSpanResult(lineIndex)
        val lineSize = lineConfiguration.spans.size
        // Spacing is 0 for an empty line or for the last line, where firstItem + lineSize equals
        // the total item count.
        val n = if (lineSize == 0 || lineConfiguration.firstItem + lineSize == spanLayoutProvider.itemCount) 0 else spacing
        val items = arrayOfNulls<MeasuredGridItem>(lineSize)
        var m = 0
        for (k in 0 until lineSize) {
            val xtract = lineConfiguration.spans[k].packedValue.toInt()
            // m is the running start slot, so each item begins where the previous item's span
            // ended.
            val new = getMeasuredSpan(m, xtract)
            m += xtract

            val gridItem = measuredItemProvider.measureItem(lineConfiguration.firstItem + k, n, new)
            items[k] = gridItem
        }
        return createLine(lineIndex, items, lineConfiguration.spans, n)
    }

    abstract fun createLine(index : Int, args : Array<MeasuredGridItem?>, gridSpans : List<ItemSpan>, mainAxisSpacing : Int) : PositionalLayout
}
