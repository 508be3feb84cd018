/*
 * Computes one shared result per instance on the first call of transform and returns that stored
 * result to calls that find it already decided, even when threads race. transform reads the
 * private _consensus field through the companion's field updater. While the field holds
 * ClampUtils.UNDECIDED, the subclass's compute proposes a value and a compare-and-set installs the
 * first proposal to arrive. Every call, whether or not it computed, then passes its input and the
 * settled value to store.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class ConsensusDecider<in T> : Transformer3() {
    @Suppress("PrivatePropertyName")
    @Volatile
    private var _consensus: Any = ClampUtils.UNDECIDED

    companion object {
        /**
         * Atomic access to _consensus without a lock; the field is volatile, which the updater
         * requires.
         */
        val consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(ConsensusDecider::class.java, Any::class.java, "_consensus")
    }

    @Suppress("UNCHECKED_CAST")
    override fun transform(value: Any?): Any? {
        var consensus = consensusUpdater.get(this)

        if (consensus === ClampUtils.UNDECIDED) {
            // Several threads may run compute at once; only one proposal is installed and the rest
            // are dropped.
            val proposedValue = compute(value as T)

            // Re-read after the possibly slow compute so the CAS loop is skipped if another thread
            // has decided meanwhile.
            consensus = consensusUpdater.get(this)

            if (consensus === ClampUtils.UNDECIDED) {
                var updateSucceeded = false

                // Retry until either this thread's CAS wins or some other value has appeared in
                // the field.
                while (true) {
                    if (consensusUpdater.compareAndSet(this, ClampUtils.UNDECIDED, proposedValue)) {
                        updateSucceeded = true
                        break
                    }
                    if (consensusUpdater.get(this) !== ClampUtils.UNDECIDED) {
                        break
                    }
                }

                if (updateSucceeded) {
                    consensus = proposedValue
                } else {
                    // Lost the race, so adopt the winner's value rather than this call's own
                    // proposal.
                    consensus = consensusUpdater.get(this)
                }
            }
        }

        // store runs on every call, including calls that skipped compute because the value was
        // already decided.
        store(value as T, consensus)
        return consensus
    }

    abstract fun compute(value: T): Any

    abstract fun store(value: T, consensus: Any)
}
