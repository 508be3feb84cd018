/*
 * Presents two flows as a single Flow of transformed values, built anew by combine on every
 * collection.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

private class CombinedFlow2<T, R, V>(
    private val flow: Flow<T>,
    private val flow2: Flow<R>,
    private val transform: suspend (T, R) -> V
) : Flow<V> {
    override suspend fun collect(collector: FlowCollector<V>) {
        flow.combine(flow2, transform).collect(collector)
    }
}
