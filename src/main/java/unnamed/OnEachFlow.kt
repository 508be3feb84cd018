/*
 * Collects upstream through an OnEachCollector, so the action runs on every value before it
 * reaches the collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnEachFlow<T>(val upstream: Flow<T>, val action: suspend (T) -> Unit) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(OnEachCollector(collector, action))
    }
}
