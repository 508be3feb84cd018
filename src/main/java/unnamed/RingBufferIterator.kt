/*
 * Walks SlotReader slots from index up to end, skipping the gap: positions at or past gapStart are
 * shifted by gapLen.
 */
package unnamed

class RingBufferIterator(
    var index: Int,
    val end: Int,
    val buffer: SlotReader
) : Iterator<Any?> {
    override fun hasNext(): Boolean = index < end
    override fun next(): Any? {
        if (hasNext()) {
            val buffer = buffer
            val gapStart = buffer.gapStart
            val slots = buffer.slots
            val index = index++
            return slots[if (index >= gapStart) index + buffer.gapLen else index]
        } else {
            return null
        }
    }
}
