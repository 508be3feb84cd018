/*
 * Stateless singleton Releasable whose string form is "Active".
 */
package unnamed

internal object ActiveState : Releasable {
    override fun toString() = "Active"
}
