package unnamed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

class CachedPagingCollector<T : Any>(val downstream: FlowCollector<PagingData<T>>) : FlowCollector<PagingFlowHolder<T>> {
    override suspend fun emit(value: PagingFlowHolder<T>) {
        // Each holder yields a new PagingData whose flow runs FetchHandler over the fetcher state
        // and runs CompletionAction when that flow ends.
        downstream.emit(PagingData(
                flow = OnCompletionFlow(
                    TransformWhileFlow(FetchHandler(value, null), value.fetcherState.flow),
                    CompletionAction(value, null)
                ),
                loadable = value.parent.loadable,
                loadableListener = value.parent.loadableListener,
                refreshFinder = RefreshStateFinder(value)
        ))
    }
}
