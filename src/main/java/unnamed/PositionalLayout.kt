/*
 * Places a row of items at one shared position, each at the slot offset that slots.second gives
 * for its starting slot index. When reverseLayout is set, the position and slot-index arguments to
 * place are swapped.
 */
package unnamed

import kotlin.math.max

internal class PositionalLayout(
    val position: Int,
    val items: Array<LayoutItem>,
    val slots: IntArrayPair,
    val sizes: List<ItemSize>,
    val reverseLayout: Boolean,
    val extraSpace: Int
) {
    val maxItemSize = items.fold(0) { acc, item -> max(acc, item.sizeValue) }
    /**
     * Clamped to zero; for example, a largest item of 10 with extraSpace -15 gives 0.
     */
    val paddedSize = (maxItemSize + extraSpace).takeIf { it >= 0 } ?: 0

    fun layoutItems(
        parentMaxMainAxisSize: Int,
        parentMinCrossAxisSize: Int,
        parentMaxCrossAxisSize: Int,
    ): Array<LayoutItem> {
        var i = 0
        var j = 0
        repeat(items.size) {
            // j is the starting slot index; with spans 1, 2, 1 the items start at slots 0, 1 and
            // 3.
            val span = sizes[it].value.toInt()
            items[i].place(
                parentMaxMainAxisSize,
                slots.second[j],
                parentMinCrossAxisSize,
                parentMaxCrossAxisSize,
                if (reverseLayout) position else j,
                if (reverseLayout) j else position
            )
            j += span
            i++
        }
        return items
    }
}
