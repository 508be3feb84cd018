/*
 * Anything that can hand out an iterator of T, covariant in T.
 */
package unnamed

interface TypedIterable<out T> {
    fun iterator(): Iterator<T>
}
