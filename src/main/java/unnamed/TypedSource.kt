/*
 * Combines Decoder and ValueSource for one type, narrowing descriptor to AnnotatedDescriptor.
 */
package unnamed

interface TypedSource<T> : Decoder<T>, ValueSource<T> {
    override val descriptor: AnnotatedDescriptor
}
