/*
 * An immutable shadow made of a color, an offset and a blur radius, compared by value. The
 * constructor is private, so only the companion can create instances, and DEFAULT is the one
 * shown.
 */
package unnamed

class Shadow private constructor(
    val color: Color2,
    val offset: Offset,
    val blurRadius: Float,
) {
    /**
     * Two shadows are equal only when all three fields match; other types never match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shadow) return false
        if (this.color != other.color) return false
        if (this.offset != other.offset) return false
        if (this.blurRadius != other.blurRadius) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.color.hashCode()
        result = 31 * result + this.offset.hashCode()
        // The hash combines the same three fields that equals compares, using the usual multiplier
        // of 31.
        result = 31 * result + this.blurRadius.hashCode()
        return result
    }

    override fun toString(): String =
        buildString {
            append("Shadow(color=")
            append(this@Shadow.color)
            append(", offset=")
            append(this@Shadow.offset)
            append(", blurRadius=")
            append(this@Shadow.blurRadius)
            append(')')
        }

    companion object {
        /**
         * DEFAULT has a zero offset and a zero blur radius.
         */
        val DEFAULT =
            Shadow(
                color = ColorToLong.toColor(0xFF000000),
                offset = Offset.Zero,
                blurRadius = 0.0f,
            )
    }
}
