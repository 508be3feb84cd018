/*
 * Writer for a tree of nodes described by annotated descriptors: nodes are found, inserted or
 * removed by index, children get nested writers, and primitives or serialized values are appended.
 */
package unnamed

interface ValueWriter3 {
    fun findNode(descriptor: AnnotatedDescriptor): CompositeWriter

    fun insertNode(
        descriptor: AnnotatedDescriptor,
        index: Int
    ): CompositeWriter

    fun removeNode(
        descriptor: AnnotatedDescriptor,
        index: Int
    )

    fun finishNode()

    fun startChild(child: AnnotatedDescriptor): ValueWriter3

    fun endNode()

    fun getComposition(): Metadata

    fun <T> setValue(key: ValueSerializer<in T>, value: T)

    fun appendString(value: String)

    fun appendInt(value: Int)

    fun appendByte(value: Byte)

    fun appendShort(value: Short)

    fun appendLong(value: Long)

    fun appendFloat(value: Float)

    fun appendDouble(value: Double)

    fun appendBoolean(value: Boolean)

    fun appendChar(value: Char)
}
