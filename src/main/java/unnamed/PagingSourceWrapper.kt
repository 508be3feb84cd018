/*
 * Page loader adding a suspending load and a read-only load-state flow.
 */
package unnamed

public interface PagingSourceWrapper<Key : Any, Value : Any> : PageLoader<Key, Value> {
    public suspend fun load(): InitialRefreshMode

    public fun getDataFlow(): AndroidReadOnlyStateFlow<PagingLoadState>
}
