/*
 * Lazily flattens the parent's source: each element goes through transformer, then
 * iteratorSelector, and that iterator's items are handed out before the next element is pulled.
 * hasNext and next both go through advance, which skips elements whose iterator is empty, so
 * repeated hasNext calls consume nothing.
 */
package unnamed

class FlatMapIterator<T, R, E>(val parent: FlatMapSequence<T, R, E>) : MutableIterator<E> {
    val sourceIterator: Iterator<T> = parent.sequence.iterator()
    var currentIterator: Iterator<E>? = null

    fun advance(): Boolean {
        val it: Iterator<E>? = this.currentIterator
        // Drop a drained iterator so the loop below pulls the next source element.
        if (it != null && !it.hasNext()) {
            this.currentIterator = null
        }
        while (this.currentIterator == null) {
            if (!this.sourceIterator.hasNext()) {
                return false
            }
            val element: T = this.sourceIterator.next()
            val iterator: Iterator<E> =
                parent.iteratorSelector.invoke(parent.transformer.invoke(element))
            if (iterator.hasNext()) {
                this.currentIterator = iterator
                return true
            }
        }
        return true
    }

    override fun hasNext(): Boolean {
        return advance()
    }

    override fun next(): E {
        if (!advance()) {
            throw NoSuchElementException()
        }
        val iterator: Iterator<E>? = this.currentIterator
        return iterator!!.next()
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
