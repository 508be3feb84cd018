/*
 * Runs the action on each value, then emits it downstream; a throwing action skips the emit.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class OnEachCollector<T>(val collector: FlowCollector<T>, val action: suspend (T) -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        action(value)

        collector.emit(value)
    }
}
