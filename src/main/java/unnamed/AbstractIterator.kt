/*
 * Iterator that asks the subclass's computeNext() to fill nextValue and set state; next() consumes
 * that value through hasNext().
 */
package unnamed

abstract class AbstractIterator<T> : Iterator<T> {
    // 1 once computeNext() has a value, 2 after next() took it, 4 while computeNext() runs
    var state: Int = 2
    var nextValue: T? = null

    override fun hasNext(): Boolean {
        require(state != 4)
        return when (HashCombiner.stateIndex(state)) {
            0 -> true
            2 -> false
            else -> {
                // Busy marker trips the require on nested calls; the result is true only if
                // computeNext() set state to 1.
                state = 4
                computeNext()
                state == 1
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        state = 2
        return nextValue as T
    }

    abstract fun computeNext()
}
