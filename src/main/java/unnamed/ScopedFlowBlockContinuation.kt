package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [block] into a suspend lambda that runs it with [collector] in the receiving
 * [CoroutineScope].
 */
internal fun <T> scopedFlowBlock(
    block: suspend CoroutineScope.(FlowCollector<T>) -> Unit,
    collector: FlowCollector<T>
): suspend CoroutineScope.() -> Unit = { block(collector) }
