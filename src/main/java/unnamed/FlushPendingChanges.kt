/*
 * Drains a ChangeQueue: each entry's queued events go to that entry's callback, and then its set
 * is cleared. isFlushing, checked and set under the pendingChanges lock, makes nested or
 * concurrent calls return at once, and the outer loop repeats while hasChanges() is true.
 */
package unnamed

internal class FlushPendingChanges(private val owner: ChangeQueue) : Function0<Unit> {
    override fun invoke() {
        do {
            synchronized(this.owner.pendingChanges) {
                if (this.owner.isFlushing) {
                    return
                }

                this.owner.isFlushing = true

                try {
                    val changeQueue = this.owner.pendingChanges

                    changeQueue.forEachIndexed { index, pendingEntryRaw ->
                        val pendingEntry = pendingEntryRaw as ChangeQueue.PendingEntry
                        val pendingEventSet = pendingEntry.set
                        val callback = pendingEntry.callback

                        for (event in pendingEventSet) {
                            callback.invoke(event)
                        }

                        pendingEventSet.clear()
                    }
                } finally {
                    // Reset in finally, so a throwing callback does not block later flushes.
                    this.owner.isFlushing = false
                }
            }
        } while (this.owner.hasChanges())
    }
}
