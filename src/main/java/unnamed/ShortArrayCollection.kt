/*
 * Presents a ShortArray as a collection of UShort values, reinterpreting each element's bits on
 * read, so a stored -1 reads as 65535. It implements MutableCollection, but every mutating method,
 * including the iterator's remove, throws UnsupportedOperationException, so it acts read-only. It
 * keeps a reference to the array passed in, so later writes to that array show through.
 */
package unnamed

@ExperimentalUnsignedTypes
@JvmInline
value class ShortArrayCollection(private val storage: ShortArray) : MutableCollection<UShort> {
    override val size: Int get() = storage.size

    /**
     * Converts the UShort back to its Short bits, so 65535u matches a stored -1.
     */
    override fun contains(element: UShort): Boolean = storage.contains(element.toShort())

    override fun containsAll(elements: Collection<UShort>): Boolean {
        // Casting to Collection<*> lets non-UShort elements that slip in through unchecked
        // generics yield false instead of a cast failure; an empty input returns true.
        return (elements as Collection<*>).all { it is UShort && storage.contains(it.toShort()) }
    }

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun iterator(): MutableIterator<UShort> {
        return ShortArrayIterator(storage)
    }

    class ShortArrayIterator(private val array: ShortArray) : MutableIterator<UShort> {
        /**
         * Next position to read; it runs from 0 to array.size, where hasNext turns false.
         */
        private var index = 0
        override fun hasNext(): Boolean {
            return index < array.size
        }

        override fun next(): UShort {
            // Past the end it throws NoSuchElementException with the index as its message, as
            // Iterator requires.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return array[index++].toUShort()
        }

        override fun remove() {
            throw  UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    /**
     * contentToString prints the signed shorts, so a stored -1 appears as -1 rather than 65535.
     */
    override fun toString(): String = "UShortArray(storage=${storage.contentToString()})"

    override fun add(element: UShort): Boolean {
        throw  UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun addAll(elements: Collection<UShort>): Boolean {
        throw  UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun clear() {
        throw  UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun remove(element: UShort): Boolean {
        throw  UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun removeAll(elements: Collection<UShort>): Boolean {
        throw  UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun retainAll(elements: Collection<UShort>): Boolean {
        throw  UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
