/*
 * Keeps an immutable set of ints as two 64-bit masks starting at base, plus a sorted array of ids
 * below base. set, clear, plus and minus return a new instance, or this when nothing changes.
 * Unchanged masks and the same overflow array object are passed on by reference, so plus and minus
 * can take a bitwise shortcut when both sides share that array. When set gets an id too far above
 * base, it moves base up and spills mask bits into the array.
 */
package unnamed

/**
 * An opaque set of used snapshot IDs. Storage can be shared with other instances of SnapshotIdSet.
 *
 * [lowerBits] holds the ids from [base] to base + 63, [upperBits] those from base + 64 to
 * base + 127, and [overflowIds] the sorted ids below [base].
 */
internal class SnapshotIdSet(
    private val upperBits: Long,
    private val lowerBits: Long,
    private val base: Int,
    private val overflowIds: IntArray?
) : Iterable<Int> {
    companion object {
        /**
         * plus and minus compare against EMPTY by identity to return early.
         */
        val EMPTY = SnapshotIdSet(0L, 0L, 0, null)
    }

    /**
     * Ids more than 127 above base are never stored, so only ids below base need a binary search
     * of the sorted overflow array.
     */
    operator fun get(bit: Int): Boolean =
        (bit - base).let { offset ->
            if (offset in 0..63) (1L shl offset) and lowerBits != 0L
            else if (offset in 64..127) (1L shl (offset - 64)) and upperBits != 0L
            else if (offset > 0 || overflowIds == null) false
            else overflowIds.binarySearch(bit) >= 0
        }

    fun set(bit: Int): SnapshotIdSet =
        (bit - base).let { offset ->
            when {
                offset in 0..63 -> {
                    val mask = 1L shl offset
                    if (lowerBits and mask == 0L) SnapshotIdSet(upperBits, lowerBits or mask, base, overflowIds)
                    else this
                }

                offset in 64..127 -> {
                    val mask = 1L shl (offset - 64)
                    if (upperBits and mask == 0L) SnapshotIdSet(upperBits or mask, lowerBits, base, overflowIds)
                    else this
                }

                // Offsets 0..127 were handled above, so here the id lies below base and goes into
                // the sorted overflow array, which is created with one element when it is null.
                offset < 128 -> {
                    val ids = overflowIds ?: return SnapshotIdSet(upperBits, lowerBits, base, intArrayOf(bit))
                    val y = ids.binarySearch(bit)
                    if (y < 0) {
                        // On a miss, binarySearch returns -(insertion point) - 1; for ids [3, 9]
                        // and bit 5, y is -2, insertAt is 1, and the result is [3, 5, 9].
                        val insertAt = -(y + 1)
                        val size = ids.size + 1
                        val result = IntArray(size)
                        System.arraycopy(ids, 0, result, 0, insertAt)
                        System.arraycopy(ids, insertAt, result, insertAt + 1, size - 1 - insertAt)
                        result[insertAt] = bit
                        SnapshotIdSet(upperBits, lowerBits, base, result)
                    } else this
                }

                get(bit) -> this

                // Shift the masks up until the id fits, moving the dropped lower bits into the overflow ids.
                else -> {
                    var lower = lowerBits
                    var upper = upperBits
                    var newBase = base
                    var list: ArrayList<Int>? = null
                    // Rounds bit + 1 down to a multiple of 64. For base 0, only lower bit 3 set
                    // and bit 200, this gives 192; id 3 spills to the array, and 200 then lands in
                    // lowerBits at offset 8.
                    val targetBase = (bit + 1) / 64 * 64
                    while (newBase < targetBase) {
                        if (lower != 0L) {
                            if (list == null) {
                                // The array is copied only once a nonzero mask must spill; spilled
                                // ids are at least the old base and ascend, so the list stays
                                // sorted after the old overflow ids.
                                list = ArrayList<Int>().also { list -> overflowIds?.let { list.addAll(it.asIterable()) } }
                            }
                            for (i in 0 until 64) {
                                if (lower and (1L shl i) != 0L) {
                                    list.add(newBase + i)
                                }
                            }
                        }
                        // No bits remain above, so base can jump straight to targetBase with empty
                        // masks.
                        if (upper == 0L) {
                            newBase = targetBase
                            lower = 0L
                            break
                        }
                        newBase += 64 // goto next mask
                        lower = upper
                        upper = 0L
                    }

                    val newOverflowIds =
                        if (list != null) list.toIntArray() else overflowIds

                    // With base moved, the recursive call finds the id in a mask range or below
                    // base.
                    SnapshotIdSet(upper, lower, newBase, newOverflowIds).set(bit)
                }
            }
        }

    fun clear(bit: Int): SnapshotIdSet =
        (bit - base).let { offset ->
            when {
                offset in 0..63 -> {
                    val mask = 1L shl offset
                    if (lowerBits and mask != 0L) SnapshotIdSet(upperBits, lowerBits and mask.inv(), base, overflowIds)
                    else this
                }

                offset in 64..127 -> {
                    val mask = 1L shl (offset - 64)
                    if (upperBits and mask != 0L) SnapshotIdSet(upperBits and mask.inv(), lowerBits, base, overflowIds)
                    else this
                }

                offset > 0 -> this
                else -> {
                    overflowIds?.let { ids ->
                        val y = ids.binarySearch(bit)
                        if (y >= 0) {
                            val newSize = ids.size - 1
                            // Removing the last overflow id stores null rather than an empty
                            // array, which matches the state that set starts from.
                            if (newSize == 0) return SnapshotIdSet(upperBits, lowerBits, base, null)
                            val result = IntArray(newSize)
                            if (y > 0) System.arraycopy(ids, 0, result, 0, y)
                            if (y < newSize) System.arraycopy(ids, y + 1, result, y, newSize - y)
                            SnapshotIdSet(upperBits, lowerBits, base, result)
                        } else this
                    } ?: this
                }
            }
        }

    operator fun plus(other: SnapshotIdSet): SnapshotIdSet =
        when {
            other === EMPTY -> this
            this === EMPTY -> other
            // The same base and the same array object mean only the masks differ, so OR-ing them
            // is enough.
            other.base == base && other.overflowIds === overflowIds ->
                SnapshotIdSet(
                    upperBits or other.upperBits,
                    lowerBits or other.lowerBits,
                    base,
                    overflowIds
                )

            else -> {
                // When this side has no overflow array, its ids are set into the other side;
                // otherwise the other side's ids are set into this one.
                if (overflowIds == null) {
                    var result = other
                    for (bit in this) {
                        result = result.set(bit)
                    }
                    result
                } else {
                    var result = this
                    for (bit in other) {
                        result = result.set(bit)
                    }
                    result
                }
            }
        }

    operator fun minus(other: SnapshotIdSet): SnapshotIdSet =
        when {
            other === EMPTY -> this
            this === EMPTY -> EMPTY
            // As in plus, a shared base and array allow clearing other's mask bits with AND NOT.
            other.base == base && other.overflowIds === overflowIds ->
                SnapshotIdSet(
                    upperBits and other.upperBits.inv(),
                    lowerBits and other.lowerBits.inv(),
                    base,
                    overflowIds
                )

            else -> {
                var result = this
                for (bit in other) {
                    result = result.clear(bit)
                }
                result
            }
        }

    /**
     * Yields overflow ids first, then lowerBits and upperBits in ascending offset, which gives
     * ascending order while the array holds only ids below base.
     */
    override fun iterator(): Iterator<Int> = iterator {
        if (overflowIds != null) for (i in overflowIds) yield(i)
        if (lowerBits != 0L) for (i in 0..63) {
            if ((lowerBits and (1L shl i)) != 0L) yield(base + i)
        }
        if (upperBits != 0L) for (i in 0..63) {
            if ((upperBits and (1L shl i)) != 0L) yield(base + 64 + i)
        }
    }

    override fun toString(): String = "${super.toString()} [${this.joinToString()}]"
}
