/*
 * Keeps an offset, a container size and an orientation. updateAnchors sets the container size from
 * two paddings, moves the offset by an amount chosen from the new anchors when their a_5 or b
 * differ from the stored ones, and on every call ends by passing the offset, zero and the new size
 * to ul4.v. Saver writes the offset and a vertical flag in that order and rebuilds a state from
 * them.
 */
package unnamed

class OffsetState(
    initialOrientation: if3 = if3.Vertical,
    initialOffset: Float = 0f,
) {
    private val offsetState: z13 = ug0.D(initialOffset)
    private val containerSize: z13 = ug0.D(0f)
    private var anchors: k34 = k34.a
    private var anchorId: Long = jd5.b

    private val orientationState: p23 = km6.T(initialOrientation, d55.a)

    fun getContainerSize(): Float {
        return containerSize.d()
    }

    val offset: Float
        get() = offsetState.d()

    val orientation: if3
        get() = orientationState.value as if3


    fun updateAnchors(
        orientation: if3,
        anchors: k34,
        contentPadding: Int,
        bottomPadding: Int,
    ) {
        val newContainerSize = (bottomPadding - contentPadding).toFloat()
        containerSize.k(newContainerSize)

        val oldAnchors = this.anchors
        if (anchors.a_5 != oldAnchors.a_5 || anchors.b != oldAnchors.b) {

            val start =
                if (orientation == if3.Vertical) anchors.b else anchors.a_5
            val end =
                if (orientation == if3.Vertical) anchors.d else anchors.c

            val currentOffset = offset

            // Example, vertical, contentPadding 100: start 200, end 900, offset 0 gives 900 > 100,
            // so the move is 800. Start 50, end 120, offset 300 fails the first test (120 > 400 is
            // false, 70 > 100 is false), passes the second, so the move is -250 and the offset
            // becomes 50.
            val moveAmount = if (end > currentOffset + contentPadding || (start < currentOffset && end - start > contentPadding)) {
                // flow towards the end most section
                end - (currentOffset + contentPadding)
            } else if (start < currentOffset && end - start <= contentPadding) {
                // flow towards the start
                start - currentOffset
            } else {
                0f
            }

            offsetState.k(offset + moveAmount)
            this.anchors = anchors
        }

        this.offsetState.k(ul4.v(offset, 0f, newContainerSize))
    }

    companion object {
        val Saver: yd4<OffsetState, Any> = pm2.a(
            { _: ae4, state: OffsetState ->
                w52.w(
                    state.offset,
                    state.orientation == if3.Vertical
                )
            },
            {
                // Item 0 is read as the offset and item 1 as the vertical flag, matching the save
                // order above.
                OffsetState(
                    if (it[1] as Boolean) if3.Vertical else if3.Horizontal,
                    it[0] as Float
                )
            }
        )
    }
}
