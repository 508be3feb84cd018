/*
 * Collector that discards the first count values it receives and forwards every later one
 * downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref.IntRef

internal class FlowDrop<T>(
    private val counter: IntRef,
    private val count: Int,
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The counter lives in a shared Ref, so it persists across emits. With count 2, values a
        // and b are dropped and c onward pass, while a count of zero or below forwards everything.
        if (counter.element < count) {
            counter.element++
        } else {
            downstream.emit(value)
        }
    }
}
