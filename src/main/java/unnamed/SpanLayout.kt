package unnamed

import kotlin.math.min
import kotlin.math.sqrt

/**
 * Works out which items fall into each line of a span-based layout.
 */
internal class SpanLayout(private val itemProvider: LazyListBuilder2) {
    private var lastItemIndex = 0
    private var lastSpanStart = 0
    private var lastSpanCount = 0
    var itemsPerSpan = 0
    class SpanInfo(
        val start: Int,
        val size: Int = 0
    )
    // cache for better performance when seeking at the far list end
    private val spanCache = arrayListOf(SpanInfo(0, 0))
    /**
     * Cache entry whose following line starts are held in spanSizes; -1 means none.
     */
    private var cachedSpan = -1
    private val spanSizes = mutableListOf<Int>()

    val itemCount: Int get() = itemProvider.intervals.size

    fun sqrtSpanCount() : Int {
        // The +1 keeps the step at least 1. Example: 100 items, 4 per line gives sqrt(25) + 1 = 6,
        // so every 6th line is cached.
        return sqrt(itemCount * 1.0 / itemsPerSpan).toInt() + 1
    }

    class SpanResult(
        // index of the first item in the line
        val firstItem: Int,
        // spans of the items in the line
        val spans: List<SpanItem>
    )

    /**
     * Get the first item and the list of spans for line [span].
     */
    fun buildSpans(span: Int) : SpanResult {
        if (!itemProvider.hasExplicitSpan) {
            val firstItem = span * itemsPerSpan
            val itemsInSpanLeft = itemCount - firstItem
            // A line past the end gives an empty list instead of a negative count.
            val countInSpan = min(itemsPerSpan, itemsInSpanLeft).coerceAtLeast(0)
            // All entries are SpanItem(1), so the last list is reused while its length matches.
            val currentSpanList = if (countInSpan != spanItems.size) {
                MutableList(countInSpan) {
                    SpanItem(1)
                }.also {
                    spanItems = it
                }
            } else {
                spanItems
            }
            return SpanResult(
                firstItem,
                currentSpanList
            )
        }
        val sqrt = sqrtSpanCount()
        val (firstItem, zeroIndexSize) = run {
            // find the nearest span from cache to get correct item coordinates
            var item: Int
            var index: Int
            var size: Int
            var cacheIndex: Int
            run {
                // Capped to the last cached entry when the cache has not reached this line yet.
                cacheIndex = min(span / sqrt, spanCache.size - 1)
                item = cacheIndex * sqrt
                val nearest = spanCache[cacheIndex]
                index = nearest.start
                size = nearest.size
                // if the last computed line lies between the cached line and the requested one,
                // continue from it
                if (lastItemIndex in item..span) {
                    index = lastSpanStart
                    size = lastSpanCount
                    item = lastItemIndex
                } else {
                    // when the span is close returning to cached span
                    if (cacheIndex == cachedSpan) {
                        // spanSizes[i] holds the start of line cacheIndex * sqrt + i.
                        val idx = span - item
                        if (idx < spanSizes.size) {
                            index = spanSizes[idx]
                            item = span
                            size = 0
                        }
                    }
                }
            }
            var forceSync = false
            // if the span is a few lines after a cached line, remember where each of those lines starts
            if (item % sqrt == 0 && (span - item in 2 until sqrt)) {
                forceSync = true
            }
            if (forceSync) {
                cachedSpan = cacheIndex
                // Cleared so that spanSizes[0] again means the cached line itself.
                spanSizes.clear()
            }
            // find the span
            check(item <= span)
            while (item < span && index < itemCount) {
                if (forceSync) {
                    // caching the first item index of each line
                    spanSizes.add(index)
                }
                var count = 0
                var newSize = 0
                // finding next state of (item, span)
                while (count < itemsPerSpan && index < itemCount) {
                    // when size of new item is 0 the index needs to be incremented in last part
                    // otherwise not
                    var tempZeroIndex = 0
                    // A nonzero size is an item carried over from the previous line, so its size
                    // is not looked up again.
                    if (size == 0) {
                        newSize = getSpanSize(index, itemsPerSpan - count)
                        tempZeroIndex = size
                        size = newSize
                    }
                    count += size
                    // if filled span we know the accumulated size of previous span
                    if (count > itemsPerSpan) {
                        break
                    } else {
                        index += 1
                        // Always resets size to 0, so the next item's size is looked up.
                        size = tempZeroIndex
                    }
                }
                item++
                // save the start of every sqrt-th line for faster seeking
                if (item % sqrt == 0 && index < itemCount) {
                    val cacheIdx = item / sqrt
                    // Lines are walked in order, so each new entry must land exactly at index item
                    // / sqrt.
                    check(spanCache.size == cacheIdx)
                    spanCache.add(SpanInfo(index, size))
                }
            }
            // Remember this line so a later call for a line at or after it can resume here.
            lastItemIndex = span
            lastSpanCount = size
            lastSpanStart = index
            index to size
        }
        var zeroIndexSize1 = zeroIndexSize
        // collect the spans of the items in the requested line
        val newList = mutableListOf<SpanItem>()
        var count = 0
        var newSize = 0
        var index = firstItem
        while (count < itemsPerSpan && index < itemCount) {
            var tempZeroIndex = 0
            if (zeroIndexSize1 == 0) {
                newSize = getSpanSize(index, itemsPerSpan - count)
                tempZeroIndex = zeroIndexSize1
                zeroIndexSize1 = newSize
            }
            count += zeroIndexSize1
            // if filled span we know the accumulated size of previous span
            if (count > itemsPerSpan) {
                break
            } else {
                index++
                newList.add(SpanItem(zeroIndexSize1))
                zeroIndexSize1 = tempZeroIndex
            }
        }
        return SpanResult(firstItem, newList)
    }

    /**
     * Returns the index of the line that contains the item.
     */
    fun findSpanIndex(itemIndex: Int): Int {
        if (itemCount <= 0) {
            return 0
        }
        require(itemIndex < itemCount)
        var span = 0
        if (!itemProvider.hasExplicitSpan) {
            return itemIndex / itemsPerSpan
        } else {
            // find the nearest cached line before the item
            val sqrt = sqrtSpanCount()
            // On a miss, -index - 2 is the entry just before the insertion point. Example: starts
            // [0, 10, 20], item 15 gives -3, so entry 1.
            val index = spanCache.binarySearch { it.start - itemIndex }
            val lastKey = if (index < 0) {
                -index - 2
            } else {
                index
            }
            val element = spanCache[lastKey]
            span = lastKey * sqrt
            var start = element.start
            require(start <= itemIndex)
            var zeroIndexSize = 0
            // iterate to find the corresponding span for the item
            while (start < itemIndex) {
                val newIndex = start + 1
                val newSize = getSpanSize(start, itemsPerSpan - zeroIndexSize)
                zeroIndexSize += newSize
                // Example: 4 per line, sizes 3 then 2 sum to 5, so the 2-wide item opens the next
                // line and the count restarts at 2.
                if (zeroIndexSize >= itemsPerSpan) {
                    span++
                    // if the item has caused to fill the whole span then the next item starts
                    // in the next span
                    zeroIndexSize = if (zeroIndexSize == itemsPerSpan) {
                        0
                    } else {
                        newSize
                    }
                }
                val cacheIndex = span / sqrt
                if (span % sqrt == 0 && cacheIndex >= spanCache.size) {
                    // If the count is nonzero, the item just measured opened this line, so the
                    // line starts one item back.
                    spanCache.add(SpanInfo((newIndex - if (zeroIndexSize > 0) 1 else 0), 0))
                }
                start = newIndex
            }
            val size = getSpanSize(itemIndex, itemsPerSpan - zeroIndexSize)

            // An item that does not fit the space left moves to the next line.
            if (size + zeroIndexSize > itemsPerSpan) {
                span += 1
            }
        }
        return span
    }

    fun getSpanSize(index: Int, remainingSpanCount: Int) : Int {
        // The provider is one shared object, so its span count is set before every lookup.
        SpanCountProvider.spanCount = itemsPerSpan

        val containingInterval = itemProvider.intervals[index]
        // Interval spans take an index relative to the start of their interval.
        val localIndex = index - containingInterval.startIndex
        return (containingInterval.value as SpanInterval).span(SpanCountProvider, localIndex).size.toInt()
    }

    object SpanCountProvider : SpanCountSource {
        var spanCount = 0

        override fun spanCount(): Int {
            return spanCount
        }
    }


    // spans of the last line without explicit spans, reused while their count stays the same
    private var spanItems: List<SpanItem> = emptyList()
}
