package unnamed

/**
 * Utilities for working with pairs of Ints packed into a single [Long].
 */
internal object IntPairUtils {
    /**
     * Unpacks the two Ints of [packedIntPair] and packs them again with [PackedPair.of],
     * keeping their order.
     */
    fun normalizePacked(packedIntPair: Long): Long {
        val first = PackedInts.first(packedIntPair)
        val second = PackedInts.second(packedIntPair)
        return PackedPair.of(first, second)
    }

    /**
     * Takes two Ints, packs them into a Long.
     */
    fun packIntPair(first: Int, second: Int) = (first.toLong() shl Int.SIZE_BITS) or
            (second.toLong() and 0xFFFFFFFFL)
}
