/*
 * Encodes a ULong by writing its bits as a Long through a child writer for this descriptor, and
 * decodes by reading a Long and reinterpreting its bits.
 */
package unnamed

object ULongSerializer : TypedSource<ULong> {
	override val descriptor: AnnotatedDescriptor = run {
		GeneralUtils.serializerFor(RenderIntent.INSTANCE)
		t32.a("kotlin.ULong", LongSerializer)
	}

	override fun deserialize(decoder: ValueSource): ULong {
		val inlineDecoder = decoder.withDescriptor(descriptor)
		val raw = inlineDecoder.getLong()
		// toULong reinterprets the bits without a range check; for example, a stored -1L decodes
		// to 18446744073709551615.
		return raw.toULong()
	}

	override fun serialize(encoder: ValueWriter3, value: ULong) {
		val valueWriter : ValueWriter3 = encoder.startChild(descriptor)
		valueWriter.appendLong(value.toLong())
	}

}
