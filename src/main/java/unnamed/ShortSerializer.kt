/*
 * Writes and reads a Short directly through encodeShort and decodeShort, described by a primitive
 * descriptor named kotlin.Short.
 */
package unnamed

public object ShortSerializer : TypedSource<Short> {
    public override val descriptor: AnnotatedDescriptor = PrimitiveDescriptor("kotlin.Short", StateVariant.Error)

    public override fun deserialize(decoder: ValueDecoder): Short = decoder.decodeShort()

    public override fun serialize(encoder: ValueEncoder, value: Short) {
        encoder.encodeShort(value)
    }
}
