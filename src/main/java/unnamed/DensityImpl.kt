/*
 * Density with fixed values that converts between px and dp by dividing or multiplying by density.
 * Rounding, size and sp conversions go to HashUtils and ApiHolder, which receive this instance.
 * Instances compare by both floats.
 */
package unnamed

/**
 * [Density] with a fixed density and font scale.
 */
class DensityImpl(
    override val density: Float,
    override val fontScale: Float
) : Density {
    /**
     * Example: 300 px at density 2.0 gives Dp(150.0); a density of 0 yields infinity or NaN.
     */
    override fun toDp(px: Int): Dp = Dp(px / density)
    override fun toDp(px: Float): Dp = Dp(px / density)
    override fun toPx(dp: Dp): Float = dp.value * density
    /**
     * Converts through the Long overload of toPx, then rounds the Float with ApiHolder.roundToInt.
     */
    override fun Long.roundToPx(): Int = ApiHolder.roundToInt(toPx(this))
    override fun Float.roundToPx(): Int = HashUtils.roundToPx(this@DensityImpl, this)
    override fun Long.toDpSize(): Long = HashUtils.toDpSize(this@DensityImpl, this)
    override fun toPx(sp: Long): Float = HashUtils.toPx(this@DensityImpl, sp)
    override fun toSp(px: Long): Long = HashUtils.toSp(this@DensityImpl, px)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityImpl) return false
        // Float.compareTo is a total order, so two NaN densities count as equal while 0.0 and -0.0
        // do not.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        // Float.hashCode uses the same bit-level equality as compareTo, which keeps this
        // consistent with equals.
        var result = 31 * density.hashCode()
        result += fontScale.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityImpl(density=$density, fontScale=$fontScale)"
    }
}
