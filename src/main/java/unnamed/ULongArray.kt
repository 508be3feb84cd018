/*
 * Exposes a LongArray as a read-only Collection of ULong, reading each 64-bit pattern as unsigned.
 * The array is kept by reference, so later writes to storage show up here.
 */
package unnamed

import java.util.NoSuchElementException

class ULongArray(
    val storage: LongArray,
) : Collection<ULong> {
    override val size: Int get() = storage.size

    override fun contains(element: ULong): Boolean {
        // toLong keeps the bits, so ULong.MAX_VALUE matches a stored -1L.
        return storage.contains(element.toLong())
    }

    override fun containsAll(elements: Collection<ULong>): Boolean {
        // Elements of any other type make this false; an empty collection gives true.
        return (elements as Collection<*>).all { it is ULong && storage.contains(it.toLong()) }
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashing depend on content, not on array identity.
        return other is ULongArray && storage.contentEquals(other.storage)
    }

    override fun hashCode(): Int {
        return storage.contentHashCode()
    }

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun iterator(): Iterator<ULong> {
        return ULongArrayIterator(storage)
    }

    override fun toString(): String {
        return "ULongArray(storage=${storage.contentToString()})"
    }

    class ULongArrayIterator(
        private val array: LongArray,
    ) : Iterator<ULong> {

        /**
         * The position of the next element; it moves from 0 up to size.
         */
        private var index = 0

        override fun hasNext(): Boolean {
            return index < array.size
        }

        override fun next(): ULong {
            if (index >= array.size) {
                // Calling next past the end throws, with the failing index as the message.
                throw NoSuchElementException(index.toString())
            }
            val value = array[index++]
            // For example, -1L becomes 18446744073709551615.
            return value.toULong()
        }
    }
}
