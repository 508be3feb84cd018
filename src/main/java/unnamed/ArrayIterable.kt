/*
 * Exposes the elements array as an Iterable through the array's own iterator.
 */
package unnamed

class ArrayIterable(
    val elements: Array<Any?>
): Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        return elements.iterator()
    }
}
