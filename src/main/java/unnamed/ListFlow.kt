/*
 * A Flow whose collect never completes normally and which also lists items.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface ListFlow<T> : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>): Nothing

    fun getItems(): List<T>
}
