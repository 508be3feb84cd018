/*
 * Serializes DoubleArray values element by element through the double serializer. When reading,
 * decoded values are appended to a DoubleArrayBuilder; when writing, the first size elements are
 * encoded with their indexes.
 */
package unnamed

internal object DoubleArraySerializer :
    PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(DoubleSerializer) {

    override fun collectionSize(collection: DoubleArray): Int = collection.size

    override fun readElement(
        decoder: RecordReader,
        index: Int,
        builder: DoubleArrayBuilder,
        checkIndex: Boolean
    ) {
        // index only selects which element to decode; the value is stored at the builder's count,
        // and checkIndex is not read.
        val value = decoder.decodeDoubleElement(descriptor, index)
        // Capacity is checked before the store at index count, which then advances by one.
        builder.require(builder.count + 1)
        builder.values[builder.count++] = value
    }

    override fun toBuilder(array: DoubleArray): DoubleArrayBuilder = DoubleArrayBuilder(array)

    override fun empty(): DoubleArray = DoubleArray(0)

    override fun writeContent(
        encoder: CompositeEncoder,
        content: DoubleArray,
        size: Int,
    ) {
        // Only indexes below size are written, so size must not exceed content.size.
        for (i in 0 until size) encoder.encodeDoubleElement(descriptor, i, content[i])
    }
}
