/*
 * Immutable float rectangle given by its four edges, with derived size and center values and
 * operations that return new shifted or clipped rectangles; toString prints each edge to one
 * decimal.
 */
package unnamed

data class FloatRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) {
    companion object {
        val ZERO = FloatRect(0f, 0f, 0f, 0f)
    }

    val width: Float get() = right - left

    val height: Float get() = bottom - top

    /**
     * The center is the left edge plus half the width, e.g. left 10 and right 30 give x 20.
     */
    val centerPacked: Long
        get() = OffsetPacker.pack(left + width / 2f, top + height / 2f)

    val sizePacked: Long get() = PackedSize.pack(width, height)

    val topLeftPacked: Long get() = OffsetPacker.pack(left, top)

    /**
     * Keeps the larger near edges and smaller far edges; e.g. 0..5 against 10..20 gives left 10,
     * right 5, a width of -5 rather than an empty rect.
     */
    fun intersect(other: FloatRect) = FloatRect(
        maxOf(left, other.left),
        maxOf(top, other.top),
        minOf(right, other.right),
        minOf(bottom, other.bottom)
    )

    fun translate(x: Float, y: Float): FloatRect {
        return FloatRect(
            left = this.left + x,
            top = this.top + y,
            right = this.right + x,
            bottom = this.bottom + y)
    }

    /**
     * Same as translate, with both shifts read from one packed value.
     */
    fun offset(offset: Long): FloatRect {
        return FloatRect(
            left = this.left + PackedOffset.unpackX(offset),
            top = this.top + PackedOffset.unpackY(offset),
            right = this.right + PackedOffset.unpackX(offset),
            bottom = this.bottom + PackedOffset.unpackY(offset)
        )
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Rect.fromLTRB(")
        sb.append(formatFloat(left, 1))
        sb.append(", ")
        sb.append(formatFloat(top, 1))
        sb.append(", ")
        sb.append(formatFloat(right, 1))
        sb.append(", ")
        sb.append(formatFloat(bottom, 1))
        sb.append(')')
        return sb.toString()
    }
}
