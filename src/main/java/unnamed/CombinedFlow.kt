package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] that, when collected, combines the latest values from the upstream [flows]
 * via [transform].
 */
@Suppress("UNCHECKED_CAST")
internal class CombinedFlow(
    private val flows: Array<out Flow<Any?>>,
    private val transform: suspend (Any?, Any?, Any?, Any?) -> Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        collector.combineInternal<Any?, Any?>(flows, NullValueSupplier.INSTANCE as () -> Array<Any?>?) {
            // Indexes four latest values, so flows must hold at least four; any beyond the fourth
            // are ignored.
            emit(transform(it[0], it[1], it[2], it[3]))
        }
    }
}
