/*
 * Holds the four unsigned-number serializer descriptors; a descriptor counts as inline only if it
 * is flagged inline and is one of them.
 */
package unnamed

object InlineClassRegistry {

    @JvmField
    val INLINE_CLASSES = setOf(
        UIntSerializer.descriptor,
        ULongSerializer.descriptor,
        UByteSerializer.descriptor,
        UShortSerializer.descriptor
    )

    @JvmStatic
    fun isInlineClass(descriptor: AnnotatedDescriptor): Boolean {
        return descriptor.isInline && INLINE_CLASSES.contains(descriptor)
    }
}
