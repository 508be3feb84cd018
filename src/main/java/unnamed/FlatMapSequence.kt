/*
 * Holds the source, transformer and selector that each fresh FlatMapIterator from iterator()
 * flattens.
 */
package unnamed

class FlatMapSequence<T, R, E>(
    val sequence: TypedIterable<T>,
    val transformer: Function1<T, R>,
    val iteratorSelector: Function1<R, Iterator<E>>
) : TypedIterable<E> {
    override fun iterator(): Iterator<E> {
        return FlatMapIterator(this)
    }
}
