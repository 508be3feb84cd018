package unnamed

/**
 * Applies a drag delta to the scroller offset, clamped so the offset stays between 0 and the
 * container size, and returns the delta actually consumed.
 */
class ScrollerDragHandler(
    private val scrollerPosition: OffsetState
) : (Float) -> Float {
    override fun invoke(dragValue: Float): Float {
        val newValue = scrollerPosition.offset + dragValue
        val consumed =
            if (newValue > scrollerPosition.containerSize) {
                scrollerPosition.containerSize - scrollerPosition.offset
            } else if (newValue < 0) {
                -scrollerPosition.offset
            } else {
                dragValue
            }

        scrollerPosition.offset += consumed
        return consumed
    }
}
