/*
 * Reuse strategy that clears all slot ids and never allows reuse.
 */
package unnamed

object NeverReuseStrategy: SlotReuseStrategy {
    override fun clearSlots(slotIds: SlotReuseStrategy.Ids) = slotIds.slots.clear()
    override fun canReuse(existingKey: Any?, newKey: Any?): Boolean = false
}
