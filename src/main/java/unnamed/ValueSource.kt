/*
 * Declares a reader that decodes primitives, strings and objects (through a ValueStrategy) one at
 * a time. It also offers descriptor-based lookups and can derive a source bound to a parent
 * descriptor.
 */
package unnamed

public interface ValueSource {

    public fun decodeNullTerminatedString(): String
    public fun decodeByteValue(): Byte
    public fun decodeShortValue(): Short
    public fun decodeIntValue(): Int
    public fun decodeLongValue(): Long
    public fun decodeFloatValue(): Float
    public fun decodeDoubleValue(): Double
    public fun decodeCharValue(): Char
    public fun decodeBooleanValue(): Boolean
    public fun decodeBooleanFlag(): Boolean
    public fun decodeNothing(): Nothing?

    public fun <T> decodeObjectValue(decoder: ValueStrategy<T>): T

    public fun getDescriptor(parent: AnnotatedDescriptor): RecordReader

    public fun getIndex(record: AnnotatedDescriptor): Int

    public fun withParent(
        parent: AnnotatedDescriptor
    ): ValueSource


}
