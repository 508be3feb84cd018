/*
 * Walks an array once from front to back, returning each element in order. index always points at
 * the next element to hand out, and next() turns running past the end into NoSuchElementException.
 */
package unnamed

import java.util.NoSuchElementException

/**
 * Read-only [Iterator] over the elements of [array].
 */
internal class ArrayIterator<out T : Any?>(val array: Array<out T>) : Iterator<T> {

    var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so index stays at array.size after a failed call.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
