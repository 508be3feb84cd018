/*
 * Keeps a Long in a chain of snapshot state records. Reads take the record that is readable in the
 * current snapshot. A write of a different value overwrites a record while holding the global
 * snapshot lock, and then reports the write. Conflicting applies merge only when both sides hold
 * the same value.
 */
package unnamed

open class MutableLongState(value: Long) : SnapshotStateObject, LongValueHolder, ResultFlowProvider<Long> {
    @JvmField
    var state: LongStateRecord = LongStateRecord(value)

    override var value: Long
        get() = readValue()
        set(value) {
            setLongValue(value)
        }

    override val policy: MutationPolicy<Long>
        @Suppress("UNCHECKED_CAST")
        get() = EqualityPolicy as MutationPolicy<Long>

    override fun readValue(): Long {
        return Snapshots.readable(state, this).value
    }

    /**
     * An equal value returns early, so no record is written and no write is reported.
     */
    override fun setLongValue(value: Long) {
        val record = Snapshots.currentRecord(state)
        if (record.value != value) {
            val first = state
            val snapshot: Snapshot
            // The lock covers choosing the snapshot and the writable record together, and
            // notifyWrite runs only after the lock is released.
            synchronized(Snapshots.lock) {
                snapshot = Snapshots.currentSnapshot()
                Snapshots.overwritableRecord(first, this, snapshot, record).value = value
            }
            Snapshots.notifyWrite(snapshot, this)
        }
    }

    override fun prependRecord(jz: StateRecord) {
        // Callers must pass a LongStateRecord; any other type throws ClassCastException.
        state = jz as LongStateRecord
    }

    /**
     * For example, current 5 and applied 5 keep current, while 5 against 6 returns null, meaning
     * no merge.
     */
    override fun merge(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? = if ((current as LongStateRecord).value == (applied as LongStateRecord).value)
        current
    else null

    override val current: StateRecord
        get() = state

    override fun toString(): String {
        val record = Snapshots.currentRecord(state)
        val value = record.value
        val hashCode = hashCode()
        return "MutableLongState(value=$value)@$hashCode"
    }

    class LongStateRecord(@JvmField var value: Long) :
        StateRecord() {
        public override fun assign(value: StateRecord) {
            this.value = (value as LongStateRecord).value
        }

        public override fun copy(): StateRecord {
            return LongStateRecord(value)
        }
    }
}
