/*
 * Stores the first emitted value in ref, then aborts the flow so collection stops.
 */
package unnamed

import kotlinx.coroutines.flow.internal.AbortFlowException

class ElementCollector(
    val ref: ObjectRef<Any?>
) : ValueCollector<Any?> {

    override suspend fun emit(value: Any?) {
        ref.element = value
        throw AbortFlowException(this)
    }
}
