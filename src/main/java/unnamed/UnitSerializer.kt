/*
 * Serializer for Unit that hands its descriptor, decoding and encoding to an ObjectSerializer
 * named "kotlin.Unit" whose only instance is Unit.
 */
package unnamed

internal object UnitSerializer : TypedSource<Unit> {
    val serializer = ObjectSerializer(
        serialName = "kotlin.Unit",
        objectInstance = Unit
    )

    override val descriptor: AnnotatedDescriptor
        get() = serializer.descriptor
    override fun deserialize(decoder: ValueSource) {
        serializer.deserialize(decoder)
    }
    override fun serialize(encoder: ValueWriter3, value: Unit) = serializer.serialize(encoder, value)
}
