/*
 * Callback that ignores its argument and offers Unit to the channel through trySend, without
 * suspending.
 */
package unnamed

import kotlin.jvm.internal.Lambda

private class ChannelSender(private val channel: Channel2<Unit>) : Lambda<Unit>(1),
    Function1<Any, Unit> {
    override fun invoke(it: Any) {
        channel.trySend(Unit)
    }
}
