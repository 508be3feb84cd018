/*
 * Starts the producer block in a child coroutine that writes into a new channel. This coroutine
 * then drains the channel and emits each element to the collector. When the channel ends, it
 * cancels the producer job.
 */
package unnamed

internal suspend fun <T> CoroutineScope.channelFlowCollectCoroutine(
    flow: FlowCollector<T>,
    block: suspend Channel2<T>.() -> Unit
) {
    val channel = ChannelFactory.create(0, null, null, 6)
    val rCollect = IntOffsetUtils.launch(
        this,
        null,
        0,
        { producerCloseCoroutine(channel, block) },
        3,
        null
    )
    val iterator = (channel as ChannelImpl).IteratorImpl()
    while (iterator.hasNext()) {
        val value = iterator.next()
        @Suppress("UNCHECKED_CAST")
        flow.emit(value as T)
    }
    rCollect.cancel(null)
}
