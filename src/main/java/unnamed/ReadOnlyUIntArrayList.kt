/*
 * A read-only Collection over an IntArray that wraps each stored int in an UnsignedInt while
 * iterating. Membership checks compare raw int values. Because it is a data class with an array
 * property, equality compares the storage reference, not its contents.
 */
package unnamed

import java.util.NoSuchElementException

data class ReadOnlyUIntArrayList(val storage: IntArray) : Collection<UnsignedInt> {
    override val size: Int get() = storage.size
    override fun contains(element: UnsignedInt): Boolean {
        return storage.contains(element.value)
    }
    override fun containsAll(elements: Collection<UnsignedInt>): Boolean {
        // An empty argument counts as contained.
        if (elements.isEmpty()) return true
        for (c in elements) {
            // The is-check rejects elements that are not UnsignedInt at runtime, such as ones
            // passed through unchecked casts.
            if (c !is UnsignedInt || !storage.contains(c.value)) return false
        }
        return true
    }
    override fun isEmpty(): Boolean = storage.isEmpty()
    override fun iterator(): Iterator<UnsignedInt> = UIntArrayIterator(storage)

    override fun toString(): String = "UIntArray(storage=${storage.contentToString()})"

    class UIntArrayIterator(private val array: IntArray): Iterator<UnsignedInt> {
        /**
         * The index of the next element; it equals array.size when iteration is done.
         */
        private var index = 0
        override fun hasNext(): Boolean {
            return index < array.size
        }

        override fun next(): UnsignedInt {
            // The exception message carries the out-of-range index.
            if (index >= array.size) throw NoSuchElementException("$index")
            // index++ reads the current slot and then advances.
            return UnsignedInt(array[index++])
        }

    }
}
