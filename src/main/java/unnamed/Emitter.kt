/*
 * Abstract suspending sink that takes values either one at a time or drained from an iterator.
 */
package unnamed

abstract class Emitter<T> {
    abstract suspend fun emit(value: T)

    abstract suspend fun emitAll(values: Iterator<T>): Unit
}
