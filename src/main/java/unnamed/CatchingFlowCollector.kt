/*
 * Forwards each value to the wrapped collector. If that collector throws, the collector records
 * the throwable in the shared holder before rethrowing it.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class CatchingFlowCollector<T>(
    private val upstream: FlowCollector<T>,
    private val exceptionHolder: Ref.ObjectRef<Throwable?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            upstream.emit(value)
        } catch (t: Throwable) {
            exceptionHolder.element = t
            throw t
        }
    }
}
