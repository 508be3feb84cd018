/*
 * Runs a producer block for a channel-backed flow and fails if the block returns while the channel
 * is still open for sending.
 */
package unnamed

private class CallbackFlow<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowBuilder<T>(block, context, capacity, onBufferOverflow) {
    /**
     * Copies keep the same block and take the new context, capacity and overflow setting.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = CallbackFlow(block, context, capacity, onBufferOverflow)

    override suspend fun collectTo(scope: ProducerScope<T>) {
        block(scope)
        // The block must close the channel, or wait for it to close, before it returns.
        if (!scope.isClosedForSend)
            throw IllegalStateException(
                """
                'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.
                Otherwise, a callback/listener may leak in case of external cancellation.
                See callbackFlow API documentation for the details.
                """.trimIndent()
            )
    }
}
