/*
 * Disposing removes the stored block from the shared observers list while holding the global
 * snapshot lock.
 */
package unnamed

import java.util.ArrayList

class SnapshotObserverHandle(val block: (Set<Any>, Snapshot) -> Unit) : Disposable3 {

    override fun dispose() {
        val block = block
        synchronized(SnapshotGlobals.lock) {
            @Suppress("UNCHECKED_CAST")
            (SnapshotGlobals.observers as ArrayList<Any?>).remove(block)
        }
    }

}
