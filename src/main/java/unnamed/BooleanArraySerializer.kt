/*
 * Serializes BooleanArray as a sequence of Boolean elements. Decoding appends each element into a
 * BooleanArrayBuilder, and encoding writes only the first size entries.
 */
package unnamed

internal object BooleanArraySerializer : PrimitiveArraySerializer<BooleanArray, BooleanArrayBuilder, Boolean>(BooleanSerializer) {

    override fun empty() = BooleanArray(0)

    override fun collectionSize(array: BooleanArray) = array.size

    override fun readElement(decoder: RecordReader, index: Int, builder: BooleanArrayBuilder, checkIndex: Boolean) {
        val value = decoder.getBoolean(descriptor, index)
        builder.ensureCapacity()
        // The slot is builder.size, not index, so elements land in the order they are decoded.
        builder.buffer[builder.size++] = value
    }

    override fun toBuilder(array: BooleanArray) = BooleanArrayBuilder(array)

    override fun serializeContent(encoder: CompositeEncoder, content: BooleanArray, size: Int) {
        // Writes indices 0 to size - 1, so size 0 gives an empty range and writes nothing.
        for (index in 0..size - 1) {
            encoder.encodeBooleanElement(descriptor, index, content[index])
        }
    }
}
