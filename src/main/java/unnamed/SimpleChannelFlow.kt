package unnamed

/**
 * Creates a cold [Flow] whose elements are sent by [block] through a rendezvous channel.
 * The producer runs in its own coroutine for every collection, and the resulting flow is
 * buffered.
 *
 * @param block the builder function.
 */
public fun <T> simpleChannelFlow(block: suspend Channel2<T>.() -> Unit): Flow<T> =
    FlowOperators.buffered(
        BlockFlow<T> {
            val collector = this
            // Each collection runs block again in a fresh scope and sends its values to this
            // collector.
            ScopeBuilders.withScope { channelFlowCollectCoroutine(collector, block) }
        },
        -2,
        null,
        2,
        null,
    )
