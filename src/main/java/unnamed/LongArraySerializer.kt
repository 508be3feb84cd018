/*
 * Encodes a LongArray as a run of long elements. Decoding appends each element to a LongArrayList
 * builder. The collection size is the array length, and empty() supplies a zero-length array.
 */
package unnamed

/**
 * Serializer for arrays of longs.
 */
internal object LongArraySerializer : PrimitiveArraySerializer<Long, LongArray, LongArrayList>(
    Long.serializer()
) {
    override fun LongArray.collectionSize(): Int = size

    override fun LongArray.toBuilder(): LongArrayList = LongArrayList(this)

    /**
     * Placement follows builder.size rather than index, so elements land in the order they are
     * read.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: LongArrayList, checkIndex: Boolean) {
        val value = decoder.decodeLongElement(descriptor, index)
        // Grow the builder before writing so size++ never indexes past its buffer.
        builder.ensureCapacity(builder.size + 1)
        // The post-increment writes at the old size and then advances it, e.g. size 2 writes slot
        // 2 and becomes 3.
        builder.values[builder.size++] = value
    }

    override fun writeContent(encoder: CompositeEncoder, content: LongArray, size: Int) {
        // Only the first size entries are written, so the output can be shorter than content.
        for (i in 0 until size) {
            encoder.encodeLongElement(descriptor, i, content[i])
        }
    }

    override fun empty(): LongArray {
        return LongArray(0)
    }
}
