package unnamed

/** Encoder that discards every value written to it. */
object NullEncoder : AbstractEncoder() {

    /**
     * Every primitive and enum write below returns without storing or checking anything, so
     * nothing encoded here produces output. This includes null, empty strings and any enum index.
     * The descriptor is EmptyMetadata, and callers must not expect any written structure to be
     * recoverable afterwards.
     */
    override val descriptor: Metadata = EmptyMetadata

    /* Primitives */

    /** Encodes a given `null` value to the output */
    override fun encodeNull() {
        // do nothing
    }

    /** Encodes a given [value] to the output */
    override fun encodeBoolean(value: Boolean) {
        // do nothing
    }

    /** Encodes a given [value] to the output */
    override fun encodeByte(value: Byte) {
        // do nothing
    }

    /** Encodes a given [value] to the output */
    override fun encodeShort(value: Short) {
        // do nothing
    }

    /** Encodes a given [value] to the output */
    override fun encodeInt(value: Int) {
        // do nothing
    }

    /** Encodes a given [value] to the output */
    override fun encodeLong(value: Long) {
        // do nothing
    }

    /** Encodes a given [value] to the output */
    override fun encodeFloat(value: Float) {
        // do nothing
    }

    /** Encodes a given [value] to the output */
    override fun encodeDouble(value: Double) {
        // do nothing
    }

    /** Encodes a given [value] to the output */
    override fun encodeChar(value: Char) {
        // do nothing
    }

    /** Encodes a given [value] to the output */
    override fun encodeString(value: String) {
        // do nothing
    }

    /**
     * Encodes the enum entry at [index] of [enumDescriptor].
     */
    override fun encodeEnum(enumDescriptor: CacheScope, index: Int) {
        // do nothing
    }
}
