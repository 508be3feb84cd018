/*
 * Registers a cancel hook that closes the receiver channel, then runs the given block on it.
 */
package unnamed

class CancelableChannelFlowCollector<T>(
    private val controller: ChannelController,
    private val block: suspend ScopedChannel<T>.() -> Unit
) {

    suspend fun ScopedChannel<T>.collect() {
        controller.invokeOnCancel {
            close()
        }
        block()
    }
}
