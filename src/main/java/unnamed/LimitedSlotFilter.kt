/*
 * Filters slot ids so that at most seven ids share any one value from the cache's getItemValue.
 * Ids whose values are equal also count as the same slot.
 */
package unnamed

internal class LimitedSlotFilter(
    private val factory: ComposableCache
) : SlotFilter {

    private val slotCounts = mutableMapOf<Any, Int>()

    override fun isSameSlot(item1: Any, item2: Any) =
        factory.getItemValue(item1) == factory.getItemValue(item2)

    override fun filterSlots(slotIds: SlotFilter.SlotIds) {
        // Counts restart on every call, so the limit applies per pass.
        slotCounts.clear()

        val iter = slotIds.iterator()
        while (iter.hasNext()) {
            val slotId = iter.next()
            val key = factory.getItemValue(slotId)

            val currentCount = slotCounts.getOrElse(key) { 0 }
            // The eighth and later ids with the same key are removed, and earlier ones are kept in
            // iteration order.
            if (currentCount == 7) {
                iter.remove()
            } else {
                slotCounts[key] = currentCount + 1
            }
        }
    }

}
