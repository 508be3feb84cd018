/*
 * Serializes Boolean values: the descriptor is named kotlin.Boolean, decoding reads a single
 * boolean, and encoding casts the value back.
 */
package unnamed

object BooleanSerializer : TypedSource {
    override val descriptor: AnnotatedDescriptor =
        PrimitiveDescriptor(
            "kotlin.Boolean",
            StateVariant.Idle,
        )

    override fun deserialize(decoder: ValueSource): Any {
        return decoder.getBoolean()
    }

    override fun serialize(encoder: ValueWriter3, value: Any?) {
        // Any value that is not a Boolean throws ClassCastException here.
        return encoder.appendBoolean(
            value as Boolean,
        )
    }
}
