/*
 * Mutable state that also exposes its value as a ValueFlow for observers.
 */
package unnamed

interface ResultFlowProvider<T> : MutableState<T> {

    val flow: ValueFlow<T>
}
