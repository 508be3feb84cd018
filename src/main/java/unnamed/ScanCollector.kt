/*
 * Collector for one scan step: it folds each upstream value into the shared state through
 * operation, then emits the new accumulator downstream.
 */
package unnamed

import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.FlowCollector

class ScanCollector<T>(
    private val state: ObjectRef<Any?>,
    private val operation: suspend (Any?, T) -> Any?,
    private val collector: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The shared ObjectRef is written before emit, so the next value folds onto this result.
        state.element = operation(state.element, value)
        collector.emit(state.element)
    }
}
