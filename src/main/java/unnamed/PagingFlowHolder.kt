package unnamed

import androidx.paging.PagingData

/**
 * Caches the flow of [parent] in [scope] and hands the cached flow to [callback], if any.
 */
internal class PagingFlowHolder<T : Any>(
    scope: CoroutineScope,
    parent: PagingData<T>,
    callback: PagingFlowHandler?
    ) {
    val scope: CoroutineScope
    val parent: PagingData<T>
    val callback: PagingFlowHandler?
    val fetcherState: CachedPageEventFlow<T>

    init {
        this.scope = scope
        this.parent = parent
        this.callback = callback
        val cachedFlow: CachedPageEventFlow<T> = CachedPageEventFlow(parent.flow, scope)
        // The callback receives the cached flow once per holder, before fetcherState is set.
        callback?.attachHandler(cachedFlow)
        fetcherState = cachedFlow
    }
}
