/*
 * Holds one process-wide Boolean flag; reading it before any setExpanded call throws
 * IllegalStateException.
 */
package unnamed

object BooleanPreference : BooleanStore {
    @JvmField
    var value: Boolean? = null
    override fun isExpanded(): Boolean {
        return value ?: throw IllegalStateException("Required value was null.")
    }

    override fun setExpanded(z: Boolean) {
        value = z

    }
}
