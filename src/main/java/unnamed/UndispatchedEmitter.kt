/*
 * Flow collector that forwards each value downstream by emitting inside the given context without
 * dispatching. It reuses thread context elements computed once at construction.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

private class UndispatchedEmitter<T>(
    private val downstream: FlowCollector<T>,
    private val context: ElementContext
) : FlowCollector<T> {

    private val threadContext = ThreadContexts.threadContextElements(context)
    private val emitRef: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T) {
        ContextSwitching.withContextUndispatched(context,
            value,
            threadContext,
            emitRef)
    }
}
