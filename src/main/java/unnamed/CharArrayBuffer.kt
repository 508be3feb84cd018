/*
 * Growable char buffer holding the given chars, with a capacity of at least 10; snapshot copies
 * only size chars.
 */
package unnamed

class CharArrayBuffer(chars: CharArray) : BufferBase<CharArray>() {
    var buffer: CharArray = chars

    var size: Int = chars.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(newSize: Int) {
        if (buffer.size < newSize) {
            // At least doubles, so a capacity of 10 asked for 11 becomes 20.
            var newArray = CharArray(maxOf(newSize, 2 * buffer.size))
            buffer.copyInto(newArray)
            buffer = newArray
        }
    }

    override fun length(): Int = size

    override fun snapshot(): CharArray =
        buffer.copyOf(size)
}
