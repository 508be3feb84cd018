/*
 * Passes a drag's final velocity along its orientation to onDragStopped, with scope as the
 * receiver. It takes the Y component for Vertical and the X component for any other orientation.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DragStoppedSuspendLambda(
    private val onDragStopped: suspend CoroutineScope.(Float) -> Unit,
    private val orientation: Orientation
) {
        suspend fun invoke(scope: CoroutineScope, velocity: Long) {
            val relevant = if (orientation == Orientation.Vertical) Velocity.getY(velocity) else Velocity.getX(velocity)
            onDragStopped(scope, relevant)
        }
    }
