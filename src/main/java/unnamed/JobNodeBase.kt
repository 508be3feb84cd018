/*
 * Base for a job handler node that removes itself from its job when disposed. dispose reads the
 * job's state in a loop. If that state is this node alone, it swaps the state back to
 * EMPTY_ACTIVE_STATE by compare-and-set. If the state holds a list, it marks this node removed by
 * replacing its next pointer with a marker. On its own as a job's state, the node reports active
 * with no list.
 */
package unnamed

internal abstract class JobNodeBase : NodeBase(), mq0, JobState {

    /**
     * Must be assigned before dispose or toString runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var job: JobBase

    override fun dispose() {
        val job = this.job
        while (true) {
            // State is read fresh on each pass, so a lost race in the reset below leads to a new
            // check against whatever the job holds now.
            val state = job.getState()
            if (state !is JobNodeBase) {
                // The job keeps its handlers in a list: unlink this node from it.
                if (state is JobState && state.getList() != null) {
                    while (true) {
                        val next = getNext()
                        // Both cases return without touching the list: a RemovedMarker successor
                        // means this node is already marked removed.
                        if (next is RemovedMarker) return
                        if (next === this) return
                        next as LinkedNode
                        // The marker for next is kept in next's own field, so later removals that
                        // see the same successor reuse one instance.
                        var removed = LinkedNode.removedRefUpdater.get(next) as RemovedMarker?
                        if (removed == null) {
                            removed = RemovedMarker(next)
                            LinkedNode.removedRefUpdater.lazySet(next, removed)
                        }
                        val nextUpdater = LinkedNode.nextUpdater
                        var unlinked: Boolean
                        while (true) {
                            // Replacing this node's next pointer with a marker wrapping next flags
                            // the node as removed while its successor stays reachable through the
                            // marker.
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                unlinked = true
                                break
                            }
                            // If another thread changed this node's next pointer, the outer loop
                            // reads the new successor and tries again.
                            if (nextUpdater.get(this) !== next) {
                                unlinked = false
                                break
                            }
                        }
                        if (unlinked) {
                            // repairPrev runs only after this node's mark has been set, then
                            // dispose ends.
                            next.repairPrev(null)
                            return
                        }
                    }
                }
                return
            }
            // Another single node is the job's state, so this node has nothing to remove.
            if (state !== this) return
            // This node is the job's only handler: reset the job to the empty active state.
            val stateUpdater = JobBase.stateUpdater
            var reset = false
            do {
                if (stateUpdater.compareAndSet(job, state, EMPTY_ACTIVE_STATE)) {
                    reset = true
                    break
                }
            } while (stateUpdater.get(job) === state)
            if (reset) return
        }
    }

    override fun getList(): ListNode? = null
    override fun isActive(): Boolean = true

    /**
     * Uses identity hashes of the node and its job, so it needs job to be set.
     */
    override fun toString(): String =
        "${javaClass.simpleName}@${identityHex(this)}[job@${identityHex(job)}]"
}
