package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * [ListFlow] that can also be a [FlowCollector] meaning values can be manually be emitted into
 * it
 */
internal interface SharedEventFlow<T> : ListFlow<T>, FlowCollector<T> {
    /**
     * Unlike emit, this does not suspend, so callers outside a coroutine can use it.
     */
    fun tryEmit(value: T): Boolean

    override suspend fun emit(value: T)

    val subscriptionCount: SubscriberCountState<Int>

    fun reset()
}
