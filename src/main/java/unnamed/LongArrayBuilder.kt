/*
 * Grows a ULongArray buffer whose filled length starts at the initial data's size; build copies
 * out only the filled part.
 */
package unnamed

@OptIn(ExperimentalUnsignedTypes::class)
internal class LongArrayBuilder(bufferWithData: ULongArray) :
    PrimitiveArrayBuilder<ULongArray>() {
    private var buffer: ULongArray = bufferWithData
    private var position = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    public override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to the larger of double and required: size 6 needing 10 becomes 12; size 4
            // becomes 10.
            buffer = buffer.copyOf(
                if (requiredCapacity < buffer.size * 2) buffer.size * 2 else requiredCapacity
            )
        }
    }

    public override fun build(): ULongArray {
        return buffer.copyOf(position)
    }

    override fun getPosition(): Int {
        return position
    }
}
