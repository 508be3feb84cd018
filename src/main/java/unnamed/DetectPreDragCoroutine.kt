/*
 * Waits for the first pointer press and reports its position, then reads events until that pointer
 * is no longer pressed, and then reports the release.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent

suspend fun AwaitPointerEventScope.detectPreDragGesturesWithObserver(
observer: DurationObserver
) {
	val down = awaitFirstDown()
	observer.onDown(down.position)
	var event : PointerEvent = awaitPointerEvent()
	while(true) {
		// Only the original pointer's id counts, so other fingers neither end nor extend the wait.
		if(!event.changes.any { c -> c.id == down.id && c.pressed }) {
			break
		}
		event = awaitPointerEvent()
	}
	observer.onUp()
}
