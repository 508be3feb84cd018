/*
 * Extends androidx.compose.ui.e.b with one callback that receives a qe2 event.
 */
package unnamed

interface PointerInputHandler : androidx.compose.ui.e.b {

    fun onPointerEvent(event: qe2)
}
