/*
 * Stores the first value the predicate accepts in the shared reference, then aborts the flow;
 * values before it are dropped.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

// FirstOrNull
internal class FirstMatchCollector<T: Any?>(
        val predicate: suspend (T) -> Boolean,
        val v: Ref.ObjectRef<T?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) {
            v.element = value
            throw AbortFlowException(this)
        }
    }
}
