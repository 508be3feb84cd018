/*
 * Forwards each non-null value downstream and drops nulls without emitting anything.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class NotNullCollector<T : Any>(private val downstream: FlowCollector<T>) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        if (value != null) {
            downstream.emit(value)
        }
    }
}
