/*
 * Runs a scan over upstream: it emits initial first, then each accumulated result, collecting
 * through a ScanCollector that shares one state cell.
 */
package unnamed

import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SimpleScanCoroutine(private val initial: Any?, private val upstream: Flow<Any?>, private val operation: suspend (Any?, Any?) -> Any?) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val state = ObjectRef<Any?>()
        state.element = initial
        // The initial value is emitted before any upstream value, so with initial 0, an add
        // operation and values 1 and 2, the output is 0, 1, 3.
        collector.emit(initial)
        upstream.collect(ScanCollector(state, operation, collector))
    }
}
