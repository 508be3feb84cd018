/*
 * Turns a nullable flow into a non-null one by collecting upstream through NotNullCollector, which
 * drops nulls.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotNullFlow<T : Any>(private val upstream: Flow<T?>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(NotNullCollector(collector))
    }
}
