package unnamed

/**
 * Wraps an Int. Values other than 0 and 1 are accepted and print as Unknown.
 */
@JvmInline
value class FillRule(val value: Int) {

    override fun toString(): String {
        // 0 is the non-zero rule, 1 the even-odd rule
        return when (value) {
            0 -> "NonZero"
            1 -> "EvenOdd"
            else -> "Unknown"
        }
    }

}
