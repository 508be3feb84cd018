package unnamed

import androidx.compose.ui.e

class ResourceHolderNode() : e.c(),
    PullToRefreshScope, ReadObserverNode {

    var shouldRefresh: Boolean = false
    var resource: ResourceHandle.ResourceRelease? = null

    // Re-reads the observed handle and, while refreshing is on, swaps the held resource for a new one.
    override fun refreshResource() {
        val resourceHandle = shouldRefresh.let {
            var result: ResourceHandle? = null
            // Reading inside observeReads records the LocalResourceHandle read against this node.
            observeReads(this) {
                result = currentValueOf(LocalResourceHandle)
            }
            result
        }
        if (shouldRefresh) {
            // Release before acquiring so at most one resource is held.
            resource?.release()
            resource = resourceHandle?.acquire()
        }
    }

    /**
     * Nulling after release keeps a later refresh from releasing twice.
     */
    override fun a1() {
        resource?.release()
        resource = null
    }
}
