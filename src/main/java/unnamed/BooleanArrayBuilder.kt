/*
 * Growable BooleanArray buffer in which size counts the filled prefix, and toArray copies only
 * that prefix.
 */
package unnamed

internal class BooleanArrayBuilder(
    @JvmField var buffer: BooleanArray
) : ArrayBuilder<BooleanArray>() {
    public override var size: Int = buffer.size
        internal set

    init {
        ensureCapacity(10)
    }

    public override fun toArray(): BooleanArray = buffer.copyOf(size)

    /**
     * Grows to double the current length or to the requested length, whichever is larger. For
     * example, length 4 with a request of 10 gives 10, and with a request of 6 gives 8.
     */
    public override fun ensureCapacity(requested: Int) {
        if (buffer.size < requested) {
            val newSize = buffer.size * 2
            buffer = buffer.copyOf(if (requested < newSize) newSize else requested)
        }
    }
}
