/*
 * Holds first-line and remaining-line indents as packed Longs. Equality, hashing and text form all
 * go through SegmentDefaults, so instances with matching packed values compare equal.
 */
package unnamed

class TextIndent(
    val firstLine: Long = UnitPacking.packIntBits32(0),
    val restLine: Long = UnitPacking.packIntBits32(0)
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is TextIndent) {
            return false
        }

        if (!SegmentDefaults.areEqual(firstLine, other.firstLine)) {
            return false
        }

        if (!SegmentDefaults.areEqual(restLine, other.restLine)) {
            return false
        }

        return true
    }

    /**
     * The 31 multiplier makes field order matter, so swapping the two indents generally changes
     * the hash.
     */
    override fun hashCode(): Int {
        val temp = SegmentDefaults.hash(firstLine)
        return 31 * temp + SegmentDefaults.hash(restLine)
    }

    override fun toString(): String {
        return "TextIndent(firstLine=${SegmentDefaults.format(firstLine)}, restLine=${SegmentDefaults.format(restLine)})"
    }

    companion object {
        val ZERO: TextIndent = TextIndent(UnitPacking.packIntBits32(0), UnitPacking.packIntBits32(0))
    }
}
