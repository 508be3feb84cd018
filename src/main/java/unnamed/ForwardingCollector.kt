/*
 * Flow collector that hands each ReducerEvent to Reducer.reduce with the held reducer and
 * ReduceContext, and emits nothing further.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ForwardingCollector<T>(
    private val reducer: Reducer<Any, Any>,
    private val scope: ReduceContext
) : FlowCollector<ReducerEvent> {

    override suspend fun emit(value: ReducerEvent) {
        Reducer.reduce(reducer, scope, value)
        return Unit
    }
}
