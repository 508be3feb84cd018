package unnamed

class ULong (val value: Long) : Comparable<ULong> {
    
    // Flipping the sign bit makes the signed comparison order the values as unsigned
    override operator fun compareTo(other: ULong): Int =
        (value xor Long.MIN_VALUE).compareTo(other.value xor Long.MIN_VALUE)

    public companion object
    
    override fun equals(other: Any?): Boolean {
        return other is ULong && this.value == other.value
    }
    
    /**
     * Folds the high 32 bits into the low ones before truncating.
     */
    override fun hashCode(): Int = (value xor (value ushr 32)).toInt()

    override fun toString(): String {
        // Non-negative values read the same signed or unsigned.
        if (value >= 0L) {
            return value.toString(10)
        }
        // Unsigned division by 10: halve first so the sign bit is cleared, then correct the remainder
        var quotient = (value ushr 1) / 10 shl 1
        // The quotient is even, so the remainder falls in 0..19 and needs at most one correction.
        var remainder = value - quotient * 10
        if (remainder >= 10) {
            remainder -= 10
            quotient += 1
        }
        return quotient.toString(10) + remainder.toString(10)
    }
}
