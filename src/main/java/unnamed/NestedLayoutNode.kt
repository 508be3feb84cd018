/*
 * Attaches a node to its parent and records, once at construction, whether any ancestor reached
 * through a chain of JobCancelHandler parent handles reports itself as root. That flag becomes
 * this node's own isRootNode answer, so descendants walking up through it can stop here.
 * isFlexible is always true.
 */
package unnamed

open class NestedLayoutNode(parent: ElementNode?) : NodeBase(true),
    RemoteConfigSource {
    @JvmField
    val hasRootAncestor: Boolean

    init {
        this.attachParent(parent)

        // Walks up the parent handles until a root node is found
        var rootFound = false
        // If the parent handle is missing or is not a JobCancelHandler, the walk is skipped and
        // the flag stays false.
        var handler = this.parentHandle() as? JobCancelHandler
        if (handler != null) {
            var job: NodeBase = handler.getJob()
            while (true) {
                // A NestedLayoutNode ancestor answers with its own stored flag, so the walk stops
                // at one that already found a root and keeps climbing past one that did not.
                if (job.isRootNode()) {
                    rootFound = true
                    break
                }
                handler = job.parentHandle() as? JobCancelHandler
                if (handler == null) {
                    break
                }
                job = handler.getJob()
            }
        }
        // Computed only here in init, after the parent is attached.
        hasRootAncestor = rootFound
    }

    override fun isRootNode(): Boolean {
        return this.hasRootAncestor
    }

    override fun isFlexible(): Boolean {
        return true
    }
}
