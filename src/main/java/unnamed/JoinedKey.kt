/*
 * Composite key of two nullable values for use in hash-based maps, where equality compares each
 * part with ==.
 */
package unnamed

class JoinedKey(val left: Any?, val right: Any?) {
    // Enums hash by their ordinal.
    private fun keyHash(key: Any?): Int = when (key) {
        is Enum<*> -> key.ordinal
        else -> key?.hashCode() ?: 0
    }

    /**
     * Example: left is an enum with ordinal 2 and right is null, so the hash is 2*31+0 = 62.
     */
    override fun hashCode(): Int = keyHash(left).times(31) + keyHash(right)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinedKey) return false
        if (left != other.left) return false
        if (right != other.right) return false
        return true
    }

    override fun toString(): String {
        return "JoinedKey(left=$left, right=$right)"
    }
}
