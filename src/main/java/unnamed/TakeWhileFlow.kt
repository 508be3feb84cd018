/*
 * Collects upstream through a TakeWhileCollector that wraps the predicate and the downstream
 * collector. Collection ends without error when that collector's own AbortFlowException surfaces,
 * and aborts from any other owner propagate.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class TakeWhileFlow<T>(
    val upstream: Flow<T>,
    val predicate: suspend (T) -> Boolean,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val takeWhileCollector = TakeWhileCollector(predicate, collector)
        try {
            upstream.collect(takeWhileCollector)
        } catch (e: AbortFlowException) {
            // Only the abort raised by this collector ends the flow quietly
            if (e.owner !== takeWhileCollector) throw e
        }
    }

}
