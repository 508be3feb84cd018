/*
 * A byte buffer that grows by reallocation and hands out copies trimmed to its logical size.
 */
package unnamed

internal class GrowableByteArray(var buffer: ByteArray) :
    Growable<ByteArray>() {
    /**
     * size starts at the initial array's length, and init then grows the array to at least 10
     * bytes.
     */
    var size: Int = buffer.size

    init {
        ensureCapacity(10)
    }

    override val length: Int
        get() = size

    override fun ensureCapacity(minCapacity: Int) {
        val current: ByteArray = buffer
        if (current.size < minCapacity) {
            val newLength: Int = current.size * 2
            // Takes the larger of doubling and the request. A 4-byte buffer that needs 5 grows to
            // 8, while one that needs 20 grows to 20. An empty buffer doubles to 0, so it takes
            // the requested 10.
            buffer = current.copyOf(if (minCapacity < newLength) newLength else minCapacity)
        }
    }

    override fun copy(): ByteArray {
        return buffer.copyOf(size)
    }
}
