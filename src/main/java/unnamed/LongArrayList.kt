/*
 * Holds longs in a backing array that grows by copying. size counts the used slots, and toArray
 * copies just those out.
 */
package unnamed

import java.util.Arrays

class LongArrayList(var values: LongArray) :
    PrimitiveBuilder<LongArray?>() {
    internal var size: Int

    init {
        size = values.size
        ensureCapacity(10)
    }

    override fun toArray(): LongArray {
        return Arrays.copyOf(values, size)
    }

    override fun size(): Int {
        return size
    }

    override fun ensureCapacity(capacity: Int) {
        if (values.size < capacity) {
            // Doubles the current length but never goes below the request. With capacity 10, a
            // length of 3 becomes 10 and a length of 8 becomes 16.
            val proposed: Int = values.size * 2
            val newCapacity = if (proposed < capacity) capacity else proposed
            values = Arrays.copyOf(values, newCapacity)
        }
    }
}
