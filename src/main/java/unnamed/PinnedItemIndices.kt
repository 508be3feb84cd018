/*
 * Returns the item indices to lay out for a lazy list: first the pinned items that fall outside
 * the beyond-bounds range, then every index of that range in ascending order. The range runs from
 * the smallest interval start to the largest interval end, capped at the last item. Each pinned
 * entry's position is looked up through ViewFinder.indexForKey from its key and stored index.
 */
package unnamed

internal object PinnedItemIndices {

    @JvmStatic
    fun pinnedItemIndices(
        itemProvider: LazyItemProvider,
        pinnedItemList: ReadOnlyList,
        beyondBoundsInfo: BeyondBoundsInfo
    ): List<Int> {
        // With no intervals and no pinned items, the result is empty.
        if (!beyondBoundsInfo.intervals.isNotEmpty() && pinnedItemList.isEmpty()) {
            return emptyList()
        }
        val list = ArrayList<Int>()
        val hasBeyondBoundsInfo = beyondBoundsInfo.intervals.isNotEmpty()
        val firstBoundItem: Int
        val lastBoundItem: Int
        if (hasBeyondBoundsInfo) {
            // Smallest start over all intervals
            val startIntervals = beyondBoundsInfo.intervals
            // first() is safe here because intervals is non-empty; the scan starts from the first
            // start and checks all intervals, so [5..9] and [2..4] give 2.
            val firstStart = startIntervals.first().start
            var startIndex = 0
            val startLastIndex = startIntervals.size - 1
            var minStart = firstStart
            if (startIndex <= startLastIndex) {
                while (true) {
                    val interval = startIntervals.content[startIndex] as BeyondBoundsInfo.Interval
                    val intervalStart = interval.start
                    if (intervalStart < minStart) {
                        minStart = intervalStart
                    }
                    if (startIndex == startLastIndex) {
                        break
                    }
                    startIndex++
                }
            }
            val start = minStart
            // A negative smallest start fails with IllegalArgumentException.
            if (!(start >= 0)) {
                throw IllegalArgumentException("Failed requirement.".toString())
            }
            // Largest end over all intervals
            val endIntervals = beyondBoundsInfo.intervals
            val firstEnd = endIntervals.first().end
            var endIndex = 0
            val endLastIndex = endIntervals.size - 1
            var maxEnd = firstEnd
            if (endIndex <= endLastIndex) {
                while (true) {
                    val interval = endIntervals.content[endIndex] as BeyondBoundsInfo.Interval
                    val intervalEnd = interval.end
                    if (intervalEnd > maxEnd) {
                        maxEnd = intervalEnd
                    }
                    if (endIndex == endLastIndex) {
                        break
                    }
                    endIndex++
                }
            }
            firstBoundItem = start
            // The end is capped at itemCount - 1 and used inclusively, so a largest end of 12 with
            // 10 items gives 9, and with 0 items the range is empty.
            lastBoundItem = minOf(maxEnd, itemProvider.itemCount - 1)
        } else {
            firstBoundItem = 0
            // The range 0..-1 is empty, so no pinned item is excluded and no range index is added.
            lastBoundItem = -1
        }
        val boundsRange = firstBoundItem..lastBoundItem
        val lastPinnedIndex = pinnedItemList.size - 1
        if (0 <= lastPinnedIndex) {
            var pinnedIndex = 0
            while (true) {
                val pinnedItem = pinnedItemList[pinnedIndex] as ReadOnlyList.KeyedIndex
                val findIndexByKey =
                    ViewFinder.indexForKey(itemProvider, pinnedItem.key, pinnedItem.index)
                // Pinned indices inside the range are skipped because the loop below adds them;
                // indices outside 0 until itemCount are dropped as well.
                if (!boundsRange.contains(findIndexByKey)) {
                    if (findIndexByKey >= 0 && findIndexByKey < itemProvider.itemCount) {
                        list.add(findIndexByKey)
                    }
                }
                if (pinnedIndex == lastPinnedIndex) {
                    break
                }
                pinnedIndex++
            }
        }
        // Range indices are added last; pinned entries keep their list order and are not
        // deduplicated if two resolve to the same index.
        for (i in boundsRange) {
            list.add(i)
        }
        return list
    }
}
