/*
 * Mutable index where Int.MIN_VALUE marks unassigned; lookups defer to the slot table or reader.
 */
package unnamed

internal class SlotIndex(var value: Int) {
    fun isAssigned(): Boolean {
        return value != Int.MIN_VALUE
    }

    fun findIn(slots: SlotTable): Int {
        return slots.indexOf(this)
    }

    fun findIn(reader: SlotReader): Int {
        return reader.indexOf(this)
    }
}
