package unnamed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedPagingDataFlow<T : Any>(val upstream: Flow<PagingFlowHolder<T>>) : Flow<PagingData<T>> {
    override suspend fun collect(collector: FlowCollector<PagingData<T>>) {
        // Each holder from upstream becomes one PagingData for the given collector.
        upstream.collect(CachedPagingCollector(collector))
    }
}
