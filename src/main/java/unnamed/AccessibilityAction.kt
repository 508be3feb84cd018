/*
 * Pairs an optional label with an optional action function and compares instances by value, with
 * equality and hashing both based on those two fields.
 */
package unnamed

class AccessibilityAction<out T : Function<Boolean>>(val label: String?, val action: T?) {

    /** Return true if the [AccessibilityAction] instance is pointing to the same [AccessibilityAction.label] and [AccessibilityAction.action]. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessibilityAction<*>) return false

        if (label != other.label) return false
        if (action != other.action) return false

        return true
    }
    override fun hashCode(): Int {
        // A null label or action hashes as 0 through Kotlin's nullable hashCode, so two null
        // fields give 31 * 0 + 0 = 0.
        var result = label.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }
    override fun toString(): String {
        return "AccessibilityAction(label=$label, action=$action)"
    }
}
