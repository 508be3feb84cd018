/*
 * Serializes Double values under the descriptor name kotlin.Double, reading and writing one double
 * each time.
 */
package unnamed

object DoubleSerializer : TypedSource {
    override val descriptor: AnnotatedDescriptor =
        PrimitiveDescriptor(
            "kotlin.Double",
            StateVariant.Collapsed,
        )

    override fun deserialize(decoder: ValueSource): Any {
        return decoder.getDouble()
    }

    override fun serialize(encoder: ValueWriter3, value: Any?) {
        // Any Number is accepted; for example, Int 3 is written as 3.0.
        return encoder.appendDouble(
            (value as Number).toDouble(),
        )
    }
}
