/*
 * Resolves a corner size as a fraction of the smaller side of a packed size, after init checks
 * that the percent lies in 0..100.
 */
package unnamed

/**
 * Percent-based [LengthMeasure]. The [percent] value should be in the range of 0 to 100.
 */
class PercentCornerSize(val percent: Float) : LengthMeasure {
    init {
        if (percent < 0.0f || percent > 100.0f) {
            throw IllegalArgumentException("The percent should be in the range of [0, 100]")
        }
    }
    /**
     * Density is ignored; for example, percent 25 with a minDimension of 80 gives 20.
     */
    override fun measure(size: Long, density: DensityScale): Float {
        return percent / 100.0f * SizeMath.minDimension(size)
    }

    override fun toString(): String {
        return "CornerSize(size = ${percent}%)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false
        // compareTo treats NaN as equal to itself and 0.0f as unequal to -0.0f, which matches
        // Float.hashCode.
        return percent.compareTo(other.percent) == 0
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }
}
