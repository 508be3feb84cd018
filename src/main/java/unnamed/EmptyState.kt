/*
 * Childless state node holding only an active flag; toString shows Empty{Active} or Empty{New}.
 */
package unnamed

private class EmptyState(
    private val active: Boolean
) : StateNode {
    override fun isActive() = active
    override val child get() = null
    override fun toString(): String {
        val status = if (active) "Active" else "New"
        return "Empty{$status}"
    }
}
