/*
 * Serializes Char values as a primitive descriptor; serialize casts its argument, so a non-Char
 * value throws ClassCastException.
 */
package unnamed

public object CharSerializer : TypedSource {
    override val descriptor: AnnotatedDescriptor = PrimitiveDescriptor("kotlin.Char", StateVariant.Empty)
    override fun deserialize(decoder: ValueSource): Any = decoder.getChar()
    override fun serialize(encoder: ValueWriter3, value: Any) = encoder.appendChar(value as Char)
}
