/*
 * Lets a swipe gesture report drag changes, ask whether to settle, and read its threshold.
 */
package unnamed

interface SwipeCallback {
    fun onDragStateChanged(path: PathBuilder, isDragging: Boolean)
    fun shouldSettle(velocity: Float, offset: Float, path: PathBuilder, isFling: Boolean): Boolean
    val threshold: Float
}
