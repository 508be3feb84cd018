/*
 * Contract for anything that exposes a stream of provider states.
 */
package unnamed

interface StateProvider2 {
 fun states(): StateStream<ProviderState>
}
