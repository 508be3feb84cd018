/*
 * Declares position functions over Long values with a layout direction, Int values with a
 * direction, and plain Int pairs, plus shared preset instances built from PointEasing and its
 * nested types.
 */
package unnamed

/**
 * Places a position between [start] and [end] for the given layout direction.
 */
fun interface Easing {
    /**
     * Single abstract method, so a lambda taking start, end and direction can stand in for an
     * Easing.
     */
    fun interpolate(start: Long, end: Long, direction: LayoutDirection): Long

    interface IntCurve {
        fun interpolate(start: Int, end: Int, direction: LayoutDirection): Int
    }

    companion object {
        const val ZERO = 0
    }

    interface IntBinaryOp {
        fun interpolate(start: Int, end: Int): Int
    }

    /**
     * Presets are created once, when Easings is first accessed, and are shared by every caller.
     */
    object Easings {

        // Predefined points

        val pointNegOne: Easing = PointEasing(-1f, -1f)
        val pointZeroNegOne: Easing = PointEasing(0f, -1f)

        val origin: Easing = PointEasing(0f, 0f)

        val pointZeroOne: Easing = PointEasing(0f, 1f)
        val pointOneOne: Easing = PointEasing(1f, 1f)


        /**
         * The scalar presets take one value each, unlike the two-value point presets above.
         */
        val scalarNegOne: IntBinaryOp = PointEasing.ScalarBinaryOp(-1f)

        val scalarZero: IntBinaryOp = PointEasing.ScalarBinaryOp(0f)

        val scalarOne: IntBinaryOp = PointEasing.ScalarBinaryOp(1f)


        val intNegOne: IntCurve = PointEasing.ScalarCurve(-1f)

        val intZero: IntCurve = PointEasing.ScalarCurve(0f)

        val intOne: IntCurve = PointEasing.ScalarCurve(1f)
    }
}
