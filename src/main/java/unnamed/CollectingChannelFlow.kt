/*
 * Flow wrapper whose upstream is collected straight into the downstream collector, with context,
 * capacity and overflow handling supplied by ChannelFlow.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@OptIn(InternalCoroutinesApi::class)
private class CollectingChannelFlow<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : UpstreamChannelFlow<T, T>(flow, context, capacity, onBufferOverflow) {

    /**
     * Fusing builds a new instance over the same upstream with the new settings, leaving this one
     * unchanged.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = CollectingChannelFlow(flow, context, capacity, onBufferOverflow)

    /**
     * Dropping channel operators returns the bare upstream and discards these buffer and context
     * settings.
     */
    override fun dropChannelOperators(): Flow<T> = flow

    override suspend fun collectUpstream(collector: FlowCollector<T>) {
        flow.collect(collector)
    }
}
