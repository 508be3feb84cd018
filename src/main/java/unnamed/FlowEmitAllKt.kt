/*
 * Sends each channel element to the collector, rethrowing any failure; when consume is true, the
 * channel is then cancelled with that failure, or null.
 */
package unnamed

suspend fun <T> emitAllImpl(
        collector: FlowCollector<T>,
        channel: ReceiveChannel<T>,
        consume: Boolean
) {
    if (collector is ThrowingCollector) throw collector.e
    var cause: Throwable? = null
    try {
        for (element in channel) collector.emit(element)
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        if (consume) channel.cancelConsumed(cause)
    }
}
