/*
 * Growable UIntArray buffer in which size starts at the initial buffer length and can only be
 * changed within this class.
 */
package unnamed

internal class IntArrayBuilder(
    var buffer: UIntArray
) : ArrayBuilder<UIntArray>() {
    public override var size: Int = buffer.size
        private set

    init {
        // Construction ensures room for at least 10 elements. For example, length 3 becomes 10 and
        // length 8 becomes 16.
        ensureCapacity(10)
    }

    public override fun toArray(): UIntArray = buffer.copyOf(size)

    public override fun ensureCapacity(requested: Int) {
        if (buffer.size < requested) {
            val newSize = buffer.size * 2
            buffer = buffer.copyOf(if (requested < newSize) newSize else requested)
        }
    }
}
