/*
 * Collects upstream through catchUpstream. A non-null throwable it returns goes to onCatch, which
 * gets the same collector.
 */
package unnamed

class CatchFlow<T>(
    val upstream: Flow<T>,
    val onCatch: suspend FlowCollector<T>.(Throwable) -> Unit
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        catchUpstream(upstream, collector)?.let {
            onCatch(collector, it)
        }
    }
}
