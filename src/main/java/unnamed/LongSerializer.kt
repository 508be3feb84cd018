/*
 * Writes and reads a Long directly through encodeLong and decodeLong, described by a primitive
 * descriptor named kotlin.Long.
 */
package unnamed

public object LongSerializer : TypedSource<Long> {
    public override val descriptor: AnnotatedDescriptor = PrimitiveDescriptor("kotlin.Long", StateVariant.Hidden)

    public override fun deserialize(decoder: ValueDecoder): Long = decoder.decodeLong()

    public override fun serialize(encoder: ValueEncoder, value: Long) {
        encoder.encodeLong(value)
    }
}
