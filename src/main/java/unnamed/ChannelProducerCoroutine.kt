/*
 * Runs the producer block against a channel that wraps the given scope and message channel.
 */
package unnamed

internal suspend fun <T> channelProducerCoroutine(
    scope: CoroutineScope,
    channel: MessageChannel,
    block: suspend Channel2<T>.() -> Unit
) {
    val scopedChannel = ScopedChannel<T>(scope, channel)
    block(scopedChannel)
}
