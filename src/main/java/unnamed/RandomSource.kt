package unnamed

import java.io.Serializable

/**
 * A source of randomness.
 */
public abstract class RandomSource {

    /** Default instance, which delegates every call to [DEFAULT_SOURCE]. */
    public companion object DefaultRandom : RandomSource(), Serializable {
        /** A default preselected source of randomness. */
        public val DEFAULT_SOURCE: RandomSource = PlatformRandomFactory.createDefault()

        /**
         * Serialises a proxy object, whose readResolve returns the single DefaultRandom, so
         * deserialising never yields a second instance.
         */
        private fun writeReplace(): Any = SerializedRandom

        /** Serialised representation of [DefaultRandom]. Deserialised as [DefaultRandom]. */
        private object SerializedRandom : Serializable {
            /**
             * Fixed so the serialised form of the proxy stays readable.
             */
            private const val serialVersionUID: Long = 0L
            private fun readResolve(): Any = DefaultRandom
        }

        override fun nextBits(bitCount: Int): Int = DEFAULT_SOURCE.nextBits(bitCount)
        override fun nextRawInt(): Int = DEFAULT_SOURCE.nextRawInt()
        override fun nextIntBelow(bound: Int): Int = DEFAULT_SOURCE.nextIntBelow(bound)
        override fun nextIntRange(from: Int, until: Int): Int = DEFAULT_SOURCE.nextIntRange(from, until)
        override fun nextRawLong(): Long = DEFAULT_SOURCE.nextRawLong()
        override fun nextLongBelow(bound: Long): Long = DEFAULT_SOURCE.nextLongBelow(bound)
        override fun nextLongRange(from: Long, until: Long): Long = DEFAULT_SOURCE.nextLongRange(from, until)
    }

    /**
     * Takes [bitCount] random bits.
     * @return the random bits stored in the lowest bits of an [Int]
     */
    abstract fun nextBits(bitCount: Int): Int

    /** Get next random [Int] as bit representation, using all 32 bits. */
    abstract fun nextRawInt(): Int


    /** Get random [Int] between zero inclusive and [bound] exclusive.
     * @param [bound] border value, exclusive.
     */
    open fun nextIntBelow(bound: Int): Int = nextIntRange(0, bound)

    /**
     * Gets random int in the specified range: [from] (inclusively) until [until] (exclusively).
     * @param from first value in a range, inclusive.
     * @param until second value in a range, exclusive.
     */

    open fun nextIntRange(from: Int, until: Int): Int {
        if (until <= from) {
            throw IllegalArgumentException(GeneralUtils.boundsErrorMessage(from, until).toString())
        }
        val range = until - from
        // Int.MIN_VALUE here means the true width is exactly 2^31, which is a power of two.
        if (range > 0 || range == Int.MIN_VALUE) {
            // Power-of-two widths need no rejection. For a width of 8, 8 and -8 equal 8, so 3 bits
            // give 0..7.
            if (range and -range == range) {
                val n = GeneralUtils.floorLog2(range)
                return from + nextBits(n)
            }
            while (true) {
                // Dropping the sign bit leaves a non-negative 31-bit value.
                val bits = nextRawInt() ushr 1
                val v = bits % range
                // bits - v is the start of this value's block of range values. If adding range - 1
                // overflows negative, the block is incomplete, and taking it would bias low
                // results.
                if (bits - v + (range - 1) >= 0) { return from + v }
            }
        } else {
            // The range overflows Int, so draw until a value falls inside it.
            while (true) {
                val rnd = nextRawInt()
                if (from <= rnd && rnd < until) { return rnd }
            }
        }
    }

    /** Gets random [Long] without any range. It can be negative or positive. */
    open fun nextRawLong(): Long {
        // The low int is sign-extended, so a negative low half borrows from the high word. Each
        // high/low pair still maps to a distinct Long.
        val it1 = nextRawInt().toLong() shl 32
        val it = nextRawInt()
        return it1 + it
    }

    /**
     * Gets random [Long] between 0 (inclusively) and exclusive [bound].
     * @param bound exclusive right range for possible [Long] value.
     */
    open fun nextLongBelow(bound: Long): Long = nextLongRange(0, bound)

    /**
     * Gets random [Long] in the specified range: [from] (inclusively) until [until] (exclusively).
     * @param from first value in a range, inclusive.
     * @param until second value in a range, exclusive.
     */

    open fun nextLongRange(from: Long, until: Long): Long {
        if (until <= from) {
            throw IllegalArgumentException(GeneralUtils.longBoundsErrorMessage(from, until).toString())
        }
        val range = until - from
        if (range > 0) {
            if (range and -range == range) {
                // A power of two lies entirely in one half. The low half is nonzero for widths
                // below 2^32, and the high half is 1 for exactly 2^32.
                val v32_64 = range ushr 32
                val v1_32 = range.toInt()
                return when {
                    v1_32 != 0 -> {
                        val bits = nextBits(GeneralUtils.floorLog2(v1_32))
                        // Masking keeps the drawn bits unsigned before widening to Long.
                        from + (bits.toLong() and 0xFFFFFFFFL)
                    }
                    v32_64 == 1L -> {
                        val int = nextRawInt()
                        from + (int.toLong() and 0xFFFFFFFFL)
                    }
                    else -> {
                        // For wider powers the high half gives the extra bit count. For 2^40 the
                        // high half is 256, so 8 high bits are drawn plus 32 low bits.
                        val right = nextBits(GeneralUtils.floorLog2(v32_64.toInt()))
                        val left = nextRawInt().toLong() and 0xFFFFFFFFL
                        from + ((right.toLong() shl 32) + left)
                    }
                }
            }
            while (true) {
                // Same rejection as the Int case, over 63 non-negative bits.
                val bits = nextRawLong() ushr 1
                val v = bits % range
                if (bits - v + (range - 1) >= 0) return from + v
            }
        } else {
            // The range overflows Long, so draw until a value falls inside it.
            while (true) {
                val rnd = nextRawLong()
                if (from <= rnd && rnd < until) return rnd
            }
        }
    }
}
