/*
 * Wraps a flow so an item passes only when its key differs, by the comparator, from the key of the
 * last item passed on; keys A, A, B emit the first A and B.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DistinctFlow<T>(
    private val upstream: Flow<T>,
    private val keySelector: (T) -> Any?,
    private val comparator: (Any?, Any?) -> Boolean
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // NOT_SET means nothing was emitted yet in this collect call, so the first item always
        // passes and each new collector starts afresh.
        var previousKey: Any? = NOT_SET
        upstream.collect { data ->
            val key = keySelector(data)
            val isEqual = previousKey !== NOT_SET && comparator(previousKey, key)
            if (!isEqual) {
                previousKey = key
                collector.emit(data)
            }
        }
    }
}
