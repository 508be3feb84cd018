package unnamed

/**
 * The [Dp] type should be used when describing dp(Density independent Pixel) units.
 * One dp is a density-independent pixel.
 */
@JvmInline
value class Dp(val value: Float) : Comparable<Dp> {
    /**
     * Uses Float ordering, so NaN sorts above every other value.
     */
    override fun compareTo(other: Dp): Int {
        return value.compareTo(other.value)
    }

    override fun toString(): String {
        // NaN prints as Dp.Unspecified, and other values print like 2.0.dp.
        if (value.isNaN()) return "Dp.Unspecified"
        return "$value.dp"
    }
}
