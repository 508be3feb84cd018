package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedPagingDataFlow<T : Any>(val upstream: Flow<PagingFlowHolder<T>>) : Flow<ViewState<T>> {
    override suspend fun collect(collector: FlowCollector<ViewState<T>>) {
        // Each holder from upstream becomes one ViewState for the given collector.
        upstream.collect(CachedPagingCollector(collector))
    }
}
