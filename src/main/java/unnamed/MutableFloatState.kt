/*
 * Holds a Float in a chain of snapshot records. A read resolves the record readable for this
 * object, and a write updates an overwritable record for the current snapshot. A merge of
 * concurrent writes succeeds only when they agree.
 */
package unnamed

open class MutableFloatState(float: Float) : StateObject, FloatState, SnapshotMutableState<Float> {

	class FloatStateRecord(var value: Float) : StateRecord() {
		override fun assign(value: StateRecord) {
			this.value = (value as FloatStateRecord).value
		}

		override fun create(): StateRecord = FloatStateRecord(value)
	}

	var state: FloatStateRecord = FloatStateRecord(float)

	override val policy: SnapshotMutationPolicy<Float>
		@Suppress("UNCHECKED_CAST")
		get() = DefaultMutationPolicy as SnapshotMutationPolicy<Float>

	override var floatValue: Float
		get() = state.readable(this).value
		set(value) {
			// Writing an equal value skips the lock and the write notification.
			val current = current(state)
			// Only record a write when the value actually changes.
			if (current.value != value) {
				val record = state
				val snapshot: Snapshot
				// The snapshot lookup and the record write happen together under the lock, and the
				// notification follows outside it.
				synchronized(lock) {
					snapshot = currentSnapshot()
					record.overwritableRecord(this, snapshot, current).value = value
				}
				notifyWrite(snapshot, this)
			}
		}

	override var value: Float
		get() = floatValue
		set(value) {
			floatValue = value
		}

	/**
	 * With current 1f and applied 1f this returns current; with 1f and 2f it returns null.
	 */
	override fun mergeRecords(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? =
		if ((current as FloatStateRecord).value == (applied as FloatStateRecord).value) current else null

	override val firstStateRecord: StateRecord
		get() = state

	override fun prependStateRecord(value: StateRecord) {
		state = value as FloatStateRecord
	}

	override fun toString(): String = "MutableFloatState(value=${current(state).value})@${hashCode()}"
}
