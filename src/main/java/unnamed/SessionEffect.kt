/*
 * Ties one session's registration in a ByteRangeCache to the composition. It adds a DeferredFetch
 * when remembered and removes it when forgotten or abandoned. Its modifier feeds pointer input to
 * a drag-then-fling tracker and sets a hover icon.
 */
package unnamed

import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.input.pointer.pointerInput

class SessionEffect(
    val sessionManager: ByteRangeCache,
    sessionId: Long,
    private var params: SessionParams = SessionParams.DEFAULT
) : RememberObserver {
    val sessionId: Long = sessionId
    private var handle: SessionHandle? = null
    val modifier: Modifier

    init {
        // Passing ::params lets the tracker read the current params each time rather than a copy
        // taken here.
        val tracker = DragThenFlingTracker(::params, sessionManager, this.sessionId, ::calculateFlingVelocity)
        modifier = Modifier
            .pointerInput(tracker) {
                trackDragThenFling(tracker)
            }
            .pointerHoverIcon(DefaultSessionColor)
    }

    override fun onRemembered() {
        // The lambdas read params when called, so the fetch sees the producer and fallback current
        // at that moment.
        handle = sessionManager.add(DeferredFetch(sessionId, { params.producer }, { params.fallback }))
    }

    override fun onAbandoned() {
        // Clearing handle after removal makes a repeated callback a no-op.
        val currentHandle = handle
        if (currentHandle != null) {
            sessionManager.remove(currentHandle)
            handle = null
        }
    }

    override fun onForgotten() {
        val currentHandle = handle
        if (currentHandle != null) {
            sessionManager.remove(currentHandle)
            handle = null
        }
    }

}
