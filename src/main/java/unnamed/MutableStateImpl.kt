/*
 * A snapshot-aware mutable value whose versions form a chain of state records starting at head.
 * Reads resolve the record readable in the current context. A write does nothing if the new value
 * is equivalent to the current one; otherwise it fills a writable record under the snapshot lock
 * and notifies the snapshot after the lock is released. When concurrent changes are applied,
 * mergeRecords asks the mutation policy whether to keep the current record, build a merged one, or
 * return null to signal a conflict.
 */
package unnamed

internal open class MutableStateImpl<T>(
    value: T,
    override val flow: MutationPolicy<T>
) : StateObject, ResultFlowProvider<T> {
    override var value: T
        get() = head.readable(this).value
        set(value) {
            val current = head.firstReadable()
            // Equivalence is checked against the first readable record, so writing an equal value
            // creates no record and sends no notification.
            if (!flow.equivalent(current.value, value)) {
                val snapshot = synchronized(snapshotLock) {
                    val currentSnapshot = withCurrentSnapshot()
                    val writable = head.writable(this, currentSnapshot, current)
                    writable.value = value
                    currentSnapshot
                }
                snapshot.notifyWrite(this)
            }
        }

    var head: StateRecord<T> = StateRecord(value)

    override fun prependStateRecord(value: StateRecordBase) {
        // The incoming record must be a StateRecord, or this cast throws ClassCastException.
        head = value as StateRecord<T>
    }

    override fun mergeRecords(
        previous: StateRecordBase,
        current: StateRecordBase,
        applied: StateRecordBase
    ): StateRecordBase? {
        val previousRecord = previous as StateRecord<T>
        val currentRecord = current as StateRecord<T>
        val appliedRecord = applied as StateRecord<T>

        if (flow.equivalent(
                currentRecord.value,
                appliedRecord.value
            )
        ) return current

        val merged = flow.merge(previousRecord.value, currentRecord.value, appliedRecord.value)
            ?: return null

        // The merged value goes into a fresh record created from the applied one, and none of the
        // input records is modified.
        val result = appliedRecord.create() as StateRecord<T>
        result.value = merged
        return result
    }

    override fun getFirstStateRecord(): StateRecordBase = head

    override fun toString(): String =
        "MutableState(value=${head.firstReadable().value})@${hashCode()}"

    class StateRecord<T>(var value: T) : StateRecordBase() {
        override fun assign(value: StateRecordBase) {
            this.value = (value as StateRecord<T>).value
        }

        override fun create(): StateRecordBase = StateRecord(this.value)
    }
}
