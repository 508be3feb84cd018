package unnamed

import kotlinx.coroutines.flow.FlowCollector

class CachedPagingCollector<T : Any>(val downstream: FlowCollector<ViewState<T>>) : FlowCollector<PagingFlowHolder<T>> {
    override suspend fun emit(value: PagingFlowHolder<T>) {
        // Each holder yields a new ViewState whose flow runs FetchHandler over the fetcher state
        // and runs CompletionAction when that flow ends.
        downstream.emit(ViewState(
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
