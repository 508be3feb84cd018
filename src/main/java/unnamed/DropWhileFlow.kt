package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// Skips values while the predicate holds; once it fails, every value is forwarded.
class DropWhileFlow<T>(
    private val dropping: Ref.BooleanRef,
    private val upstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Once the flag is set, the predicate is never evaluated again and every value passes
        // through.
        if (dropping.element) {
            upstream.emit(value)
        } else if (!predicate(value)) {
            dropping.element = true
            upstream.emit(value)
        }
    }
}
