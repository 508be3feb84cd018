/*
 * Keeps bytes in a buffer that can grow, and builds a UByteArrayCollection from a copy of the
 * first size bytes only, so slots added by growth never appear in the result.
 */
package unnamed

internal class ByteStringBuilder(private var buffer: ByteArray) : ArrayBuilder() {
    override var size: Int = buffer.size

    init {
        // A 4-byte input grows to max(10, 8) = 10 slots while size stays 4.
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // natural growing strategy to expand capacity to at least 2 times
            val newElements = buffer.copyOf(
                newSize = maxOf(requiredCapacity, 2 * buffer.size)
            )
            buffer = newElements
        }
    }

    override fun build(): UByteArrayCollection = UByteArrayCollection(buffer.copyOf(size))
}
