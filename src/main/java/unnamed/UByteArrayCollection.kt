/*
 * Presents a ByteArray as a read-only collection of UByteBox values, wrapping each byte only when
 * it is iterated.
 */
package unnamed

class UByteArrayCollection(val storage: ByteArray) : Collection<UByteBox> {
    override val size: Int get() = storage.size
    override fun contains(element: UByteBox): Boolean = storage.contains(element.data)
    override fun containsAll(elements: Collection<UByteBox>): Boolean =
        (elements as Collection<*>).all {
            it is UByteBox && storage.contains(
                element = it
                    .data
            )
        }

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun iterator(): Iterator<UByteBox> = UByteArrayIterator(storage)

    /**
     * Compares arrays by reference, while hashCode uses their content, so wrappers of distinct
     * arrays with equal bytes are unequal.
     */
    override fun equals(other: Any?): Boolean = other is UByteArrayCollection && storage == other.storage

    override fun hashCode(): Int = storage.contentHashCode()

    override fun toString(): String = "UByteArray(storage=${storage.contentToString()})"

    class UByteArrayIterator(val array: ByteArray) : Iterator<UByteBox> {
        var index: Int = 0
        override fun hasNext(): Boolean = index < array.size
        override fun next(): UByteBox {
            // The index only moves past a byte after that byte has been read.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return UByteBox(array[index++])
        }
    }
}
