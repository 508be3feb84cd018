/*
 * Receives events and registers sources, resolving a value's index per source.
 */
package unnamed

interface Sink {

    fun emit(event: Any?)

    fun indexOf(source: Source, value: Any?): Int

    fun register(source: Source)
}
