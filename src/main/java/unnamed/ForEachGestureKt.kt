/*
 * Runs a gesture block over and over inside one pointer event scope until the calling coroutine
 * stops being active. After each run, including one ended by cancellation, it waits until every
 * pointer has lifted, so the next run starts with no pointer down.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

internal suspend fun AwaitPointerEventScope.awaitAllPointersUp() {
    // Returns at once if nothing is pressed in the current event, so the wait is skipped.
    if (!currentEvent.changes.any { it.pressed }) return
    var event: PointerEvent
    do {
        event = awaitPointerEvent(PointerEventPass.Final)
    } while (event.changes.any { it.pressed })
}

suspend fun BuilderType.awaitEachGesture(
    block: suspend AwaitPointerEventScope.() -> Unit
) {
    // Captured outside the scope so the loop and catch test the caller's job, not the scope's.
    val currentContext = coroutineContext
    awaitPointerEventScope {
        while (currentContext.isActive) {
            try {
                block()
                awaitAllPointersUp()
            } catch (e: CancellationException) {
                // A cancelled gesture still waits for all pointers to lift before the next one starts
                if (currentContext.isActive) {
                    awaitAllPointersUp()
                } else {
                    throw e
                }
            }
        }
    }
}
