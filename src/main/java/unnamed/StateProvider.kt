/*
 * Exposes provided state as a stream for observers.
 */
package unnamed

interface StateProvider {
    fun getStateFlow(): StateStream<ProvidedState>
}
