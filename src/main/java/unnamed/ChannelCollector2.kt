/*
 * Forwards each value emitted into this collector to the channel's send, in emission order.
 */
package unnamed

class ChannelCollector2<T>(val channel: ChannelSender<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
