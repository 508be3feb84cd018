/*
 * Packs a pointer count (upper 16 bits) and a cleaned-slot count (lower 16 bits) into one
 * atomically updated int, so an entry can tell when nothing points to it and all its slots are
 * cleaned. Pointers are added by a compare-and-set loop and released by subtracting one from the
 * upper half. Cleanups add one to the lower half. The whole int equals capacity only when no
 * pointers are left and the cleaned count equals capacity.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

abstract class RefCountedEntry<S : RefCountedEntry<S>>(
    val sequence: Long,
    parent: S?,
    initialPointers: Int
) : PooledNodeBase<S>(parent), Releasable {
    /** The upper 16 bits count pointers to this entry, the lower 16 bits count cleaned slots.  */
    @Volatile
    private var cleanedAndPointers: Int

    init {
        cleanedAndPointers = initialPointers shl 16
    }

    abstract val capacity: Int
    override val isReclaimable: Boolean
        get() = cleanedAndPointersUpdater[this] == capacity && !isTail()

    fun tryReleasePointer(): Boolean {
        // Example: with capacity 4, one pointer and four cleaned slots the value is 0x10004;
        // releasing the pointer leaves 4, so this returns true unless the entry is the tail.
        val newPointers = cleanedAndPointersUpdater.addAndGet(this, -0x10000)
        return newPointers == capacity && !isTail()
    }

    fun onCleanupRequested() {
        val pointers = cleanedAndPointersUpdater.incrementAndGet(this)
        // Every slot has been cleaned and no pointer is left
        if (pointers == capacity) {
            remove()
        }
    }

    fun tryAddPointer(): Boolean {
        while (true) {
            val pointers = cleanedAndPointersUpdater[this]
            // Refuses to add a pointer to an entry that is already reclaimable; any other value is
            // retried until the compare-and-set succeeds.
            if (pointers == capacity && !isTail()) {
                return false
            }
            if (cleanedAndPointersUpdater.compareAndSet(
                    this,
                    pointers,
                    pointers + 0x10000
                )
            ) {
                return true
            }
        }
    }

    abstract fun handleFailure(retainedSince: Int, origin: Throwable?, state: ElementContext)

    companion object {
        @JvmField
        val cleanedAndPointersUpdater: AtomicIntegerFieldUpdater<RefCountedEntry<*>> =
            AtomicIntegerFieldUpdater.newUpdater(RefCountedEntry::class.java, "cleanedAndPointers")
    }
}
