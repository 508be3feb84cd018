package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A stream of values that can be collected.
 */
interface Flow<out T> {
    /**
     * Collects the given flow.
     */
    suspend fun collect(collector: FlowCollector<T>)
}
