/*
 * Turns press and drag callbacks into text-selection calls on a ByteRangeCache handler. releases
 * either starts a word selection or, when the point is out of bounds, selects all, and it records
 * the anchor in offsetPosition. drags adds each movement into velocityOffset and commits the new
 * point only when the handler accepts it. onStop and onCancel clear the handler when it is active.
 */
package unnamed

internal class DragFlingTracker(
    val containerProvider: () -> ContainerCoordinates?,
    val dragHandler: ByteRangeCache,
    val timeout: Long,
    val velocityProvider: () -> SelectionLayout?,
) : Releasable {
    var offsetPosition = Offset.Zero
    var velocityOffset = Offset.Zero

    override fun releases(position: Offset) {
        val containerPosition = containerProvider()
        if (containerPosition != null) {
            if (!containerPosition.isAttached) {
                return
            }
            // The same position is passed as both points, so only that one point is tested.
            if (isOutOfBounds(velocityProvider(), position, position)) {
                dragHandler.notifySelectAll(timeout)
            } else {
                dragHandler.startSelection(containerPosition, position, SelectionAdjustments.Word)
            }
            offsetPosition = position
        }
        // This check runs even when containerProvider returned null.
        if (dragHandler.isActive(timeout)) {
            velocityOffset = Offset.Zero
        }
    }

    override fun drags(delta: Offset) {
        val containerPosition = containerProvider()
        val layoutProvider = velocityProvider
        val handler = dragHandler
        val key = timeout
        if(containerPosition != null) {
            if (!containerPosition.isAttached) {
                return
            }
            if (handler.isActive(key)) {
                // Deltas add up until pointerEvent returns true. For example, from offsetPosition
                // (10, 0), rejected moves of (3, 0) and (4, 0) make the next candidate (17, 0).
                velocityOffset += delta
                val newDragX = offsetPosition + velocityOffset
                if (!isOutOfBounds(layoutProvider(), offsetPosition, newDragX)) {
                    val previousDragX = offsetPosition
                    if (handler.pointerEvent(
                            layout = containerPosition,
                            newPosition = newDragX,
                            lastPosition = previousDragX,
                            longPress = false,
                            adjustment = SelectionAdjustments.DirectionalWord
                        )
                    ) {
                        offsetPosition = newDragX
                        velocityOffset = Offset.Zero
                    }
                }
            }
        }
    }

    /**
     * onCancel does the same, while onUp and onDown do nothing.
     */
    override fun onStop() {
        if (dragHandler.isActive(timeout)) {
            dragHandler.clear()
        }
    }

    override fun onUp() {}

    override fun onDown(position: Offset) {}

    override fun onCancel() {
        if (dragHandler.isActive(timeout)) {
            dragHandler.clear()
        }
    }
}
