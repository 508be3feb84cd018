/*
 * Runs the producer in a new scope, then closes the channel. If the producer threw, the channel
 * closes with that error; otherwise it closes normally.
 */
package unnamed

internal suspend fun <T> producerCloseCoroutine(
    channel: MessageChannel,
    block: suspend Channel2<T>.() -> Unit
) {
    try {
        ScopeBuilders.withScope { channelProducerCoroutine(this, channel, block) }
    } catch (e: Throwable) {
        channel.close(e)
        // Returning here keeps the normal close from running after a failure.
        return
    }
    try {
        // Closes the channel normally once the producer has finished.
        Sender.Defaults.close(channel, null, 1, null)
    } catch (e: Throwable) {
        channel.close(e)
    }
}
