/*
 * Serializes ULongArray through the kotlinx.serialization primitive-array base class, writing each
 * element as an inline long and restoring it with toULong. Values above Long.MAX_VALUE travel as
 * negative longs and convert back unchanged; for example, ULong.MAX_VALUE is written as -1.
 */
package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PrimitiveArraySerializer
import kotlinx.serialization.internal.ULongArrayBuilder

/**
 * [PrimitiveArraySerializer] machinery for serializing [ULongArray] element by element as longs.
 */
internal object ULongArraySerializer : PrimitiveArraySerializer<ULong, ULongArray, ULongArrayBuilder>(ULong.serializer()) {

    override fun ULongArray.collectionSize(): Int = size

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ULongArrayBuilder, checkIndex: Boolean) {
        // Each decoded element is appended to the builder in read order.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeLong().toULong())
    }

    override fun ULongArray.toBuilder(): ULongArrayBuilder {
        return ULongArrayBuilder(this)
    }

    override fun empty(): ULongArray {
        return ULongArray(0)
    }

    /**
     * Writes positions 0 until size, each as an inline element at its own index.
     */
    override fun writeContent(encoder: CompositeEncoder, content: ULongArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeInlineElement(descriptor, i).encodeLong(content[i].toLong())
        }
    }
}
