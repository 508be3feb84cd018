/*
 * Width-and-height pair compared by value, and UNSPECIFIED leaves both dimensions unspecified.
 * hashCode combines the same two fields that equals checks, so equal sizes hash alike.
 */
package unnamed

class Size2(val width: DimensionValue, val height: DimensionValue) {
    companion object {
        val UNSPECIFIED = Size2(DimensionValue.Unspecified, DimensionValue.Unspecified)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints as Size, not Size2.
        return "Size(width=$width, height=$height)"
    }
}
