/*
 * Builds a lambda that forwards each offset to DragObserver.onDrag and ignores its scope.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

fun ObserverOffsetLambda(observer: DragObserver): (ObserverScope, Offset) -> Unit = { _, offset ->
    observer.onDrag(offset)
}
