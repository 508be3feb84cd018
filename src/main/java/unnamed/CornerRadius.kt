package unnamed

/**
 * Holds the x and y radius of a corner.
 *
 * A corner radius can either be circular, in which case [x] is equal to [y], or
 * elliptical, in which case [x] and [y] have different values.
 */
@JvmInline
value class CornerRadius(
    @Suppress("unused")
    val packedValue: Long
) {
    // x is stored in the high 32 bits, y in the low 32 bits
    val x: Float get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * The mask keeps only the low 32 bits, so y is read independently of x.
     */
    val y: Float get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /**
     * Equal radii print in the circular form; every value prints with one decimal place.
     */
    override fun toString(): String = if (x == y) {
        "CornerRadius.circular(${x.toStringAsFixed(1)})"
    } else {
        "CornerRadius.elliptical(${x.toStringAsFixed(1)}, ${y.toStringAsFixed(1)})"
    }

    companion object {
        /**
         * A corner radius of zero.
         */
        val Zero = CornerRadius(0.0f)
    }
}
