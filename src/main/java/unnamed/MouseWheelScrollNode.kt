/*
 * Handles mouse-wheel scrolling for a Compose node through a delegated suspending pointer-input
 * node that loops on scroll events for as long as it runs. Each unconsumed event becomes a delta
 * via the wheel config. The event is consumed only when the current scrolling logic's behavior
 * reports a non-zero remainingDelta. The scrolling logic is read from its state on every event, so
 * replacing it applies from the next wheel tick. The player-control methods route to the pointer
 * node: play, pause and onReset all end in pause, and the node never reports playing or buffering.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitScrollEvent
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastForEach

class MouseWheelScrollNode(
    var scrollingLogicState: ColorState<ScrollingLogic>,
    var mouseWheelScrollConfig: MouseWheelScrollConfig
) : DelegatingNode(), PlayerControls {

    private val pointerInputNode: SuspendingPointerInputModifierNode = delegate(
        SuspendingPointerInputModifierNodeImpl {
            awaitPointerEventScope {
                while (true) {
                    val event = awaitScrollEvent()
                    // If any change in the event is already consumed, the whole event is skipped,
                    // leaving the wheel to whichever handler claimed it.
                    if (event.changes.fastAll { !it.isConsumed }) {
                        val scrollDelta = with(mouseWheelScrollConfig) {
                            calculateScrollDelta(event, size)
                        }
                        val scrollingLogic = scrollingLogicState.value
                        // The delta goes through reverseIfNeeded and then toFloat to become the
                        // single float passed on below.
                        val delta = scrollingLogic.toFloat(scrollingLogic.reverseIfNeeded(scrollDelta))
                        // Changes stay unconsumed when remainingDelta returns 0, so parents can
                        // still react to the event.
                        if (scrollingLogic.scrollBehavior.remainingDelta(delta) != 0f) {
                            event.changes.fastForEach { change -> change.consume() }
                        }
                    }
                }
            }
        }
    )

    override fun pause() = pointerInputNode.pause()
    override fun onReset() {
        pause()
    }
    override fun setSource(event: PointerEvent, pass: PointerEventPass, bounds: Long) =
            pointerInputNode.setSource(event, pass, bounds)
    override fun play() = pause()
    override fun isPlaying(): Boolean = false
    override fun isBuffering(): Boolean = false
}
