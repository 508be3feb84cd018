/*
 * A stateless function object that returns the iterator of whatever TypedIterable it is given.
 */
package unnamed

internal object IteratorFunction : (TypedIterable<*>) -> Iterator<*> {
  override fun invoke(iterable: TypedIterable<*>): Iterator<*> = iterable.iterator()
}
