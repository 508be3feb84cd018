/*
 * Sends drag deltas to the controller held in state. drag runs inside the controller's drag scope
 * and records that scope. onValue transforms each delta and applies it through the recorded scope,
 * which is a no-op scope until the first drag.
 */
package unnamed

import androidx.compose.foundation.gestures.NoOpScrollScope

class ScrollDragState(
    val state: StateFromFirst<ScrollController>
) : DragHandler, FloatCallback {
    var dragScope: ScrollScope = NoOpScrollScope

    override fun onValue(value: Float) {
        state.value.let {
            it.onValue(dragScope, it.transform(value), 1)
        }
    }

    override suspend fun drag(
        dragPriority: MutatePriority,
        block: suspend FloatCallback.() -> Unit
    ) {
        state.value.dragScope.drag(dragPriority) {
            // deltas sent while this drag runs go through its scope
            dragScope = this
            block()
        }
    }
}
