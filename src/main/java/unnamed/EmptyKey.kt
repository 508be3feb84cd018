/*
 * Every EmptyKey equals every other and hashes to 0, so any two behave as one key.
 */
package unnamed

class EmptyKey internal constructor() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyKey) return false
        return !(null != null || null != null || null != null)
    }

    override fun hashCode(): Int {
        return 0
    }

}
