/*
 * Records every pointer event in the velocity tracker. An event that is still unconsumed is then
 * consumed, and its position change is sent as a Drag event, negated when reverseDirection is set.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel

class DragEventHandler(
    private val velocityTracker: DoubleBufferedState,
    private val channel: SendChannel<DragChannelEvent>,
    private val reverseDirection: Boolean
) : (ObserverScope) -> Unit {
    override fun invoke(event: ObserverScope) {
        velocityTracker.addEvent(event)
        if (!event.isConsumed()) {
            val delta = event.positionChange()
            event.consume()
            // trySend never suspends, so if the channel cannot take the event right now, this drag
            // delta is lost.
            channel.trySend(
                DragChannelEvent.Drag(
                    if (reverseDirection) {
                        scaleBy(delta, -1f)
                    } else {
                        delta
                    }
                )
            )
        }
    }
}
