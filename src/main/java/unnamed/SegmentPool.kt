package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * Each bucket is a singly linked free list; its head's byteCount stores the total bytes pooled in
 * that list.
 */
internal object SegmentPool {
    /**
     * The maximum number of bytes to pool per hash bucket.
     */
    const val MAX_SIZE = 64 * 1024 // 64 KiB.

    /** A sentinel segment indicating the linked list in this bucket should not be modified.  */
    val LOCK = Segment(ByteArray(0), pos = 0, byteCount = 0, shared = false, owner = false)

    /** The number of hash buckets: the next power of 2 >= the number of available processors. */
    val HASH_BUCKET_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    /**
     * A hash map of segment linked lists, bucketed by thread ID. A thread keeps using the same
     * bucket as long as it is alive, so segments allocated and freed on a single thread rarely
     * contend with other threads. A bucket holding [LOCK] is in use.
     */
    val hashBuckets = arrayOfNulls<AtomicReference<Segment?>>(HASH_BUCKET_COUNT).apply {
        for (i in indices) {
            this[i] = AtomicReference()
        }
    }

    /** Returns a recycled segment from the pool, or a new segment if none is available.  */
    fun take(): Segment {
        val hashBucket = bucketFor()
        val first =
            hashBucket.getAndSet(LOCK)

        if (first === LOCK) {
            // We didn't acquire the lock. Another thread has it. That's fine, we return a new segment :)
            return Segment()
        } else if (first == null) {
            // We acquired the lock but the free list was empty. Unlock by storing null and return a
            // new segment.
            hashBucket.set(null)
            return Segment()
        } else {
            // We acquire the lock and the free list is non-empty. Take the first segment. Unlock by
            // installing the segment's next pointer.
            hashBucket.set(first.next)
            // Detach from the free list before handing the segment out.
            first.next = null
            // In the pool byteCount held the running total, so it is reset here.
            first.byteCount = 0
            return first
        }
    }

    /** Recycles a segment. This segment may be returned by a future call to [take].  */
    fun recycle(segment: Segment) {
        // Only segments linked to nothing may be pooled.
        require(!(segment.next != null || segment.prev != null)) { "Failed requirement." }
        if (segment.shared) return  // This segment cannot be recycled.

        val hashBucket = bucketFor()
        val first = hashBucket.get()
        // Recycling never waits for the lock; the segment is left to the GC.
        if (first === LOCK) return  // A take() is currently in progress.

        val firstByteCount = first?.byteCount ?: 0
        // Each segment counts as 8192 bytes, so a bucket holds at most 8 segments.
        if (firstByteCount >= MAX_SIZE) {
            return  // The pool for this thread is sufficiently large. Let this segment be GC'd.
        }

        segment.next = first
        segment.pos = 0
        // The new head carries the list total: a head of 16384 makes this 24576.
        segment.byteCount = firstByteCount + 8192

        // Fails if the head changed since get(); the segment is then dropped.
        if (!hashBucket.compareAndSet(first, segment)) {
            segment.next = null
        }
    }

    /**
     * Returns the atomic reference for the bucket the current thread should use.
     */
    fun bucketFor(): AtomicReference<Segment?> {
        val threadId = Thread.currentThread().id
        // The bucket count is a power of two, so masking equals modulo: 8 buckets, thread 13 gives
        // bucket 5.
        return hashBuckets[(threadId and (HASH_BUCKET_COUNT - 1).toLong()).toInt()]!!
    }
}
