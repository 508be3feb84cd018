/*
 * Function value that returns the iterator of a TypedIterable.
 */
package unnamed

val IteratorMapper: (TypedIterable<Any?>) -> Iterator<Any?> = {rs -> rs.iterator()}
