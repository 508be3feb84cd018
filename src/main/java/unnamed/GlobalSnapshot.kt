/*
 * Represents the process-wide root snapshot. It refuses to be entered, made current or applied
 * directly. Taking a nested or mutable snapshot instead advances the global snapshot, handing it a
 * factory that builds the child from the invalid set it is given. Both factories take a fresh id
 * under the sync lock and return a read-only or mutable snapshot carrying the given observers.
 */
package unnamed

class GlobalSnapshot(id: Int, invalid: SnapshotIdSet) :
    MutableSnapshot(
        id,
        invalid,
        null,
        synchronized(sync) {
            observers.let {
                if (it.isNotEmpty()) it.toMutableList() else null
            }?.let { it.singleOrNull() ?: CompositeObserver(it) }
        }
    ) {

    override fun enter(snapshot: Snapshot) {
        throw UnsupportedOperationException()
    }

    override fun apply(): SnapshotApplyResult {
        throw IllegalStateException(
            "Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot"
        )
    }

    override fun makeCurrent(snapshot: Snapshot) {
        throw UnsupportedOperationException()
    }

    override fun dispose() {
        // Disposal takes the same sync lock that guards id allocation and the observer copy.
        synchronized(sync) { dispose0() }
    }

    override fun advance() {
        advanceGlobalSnapshot { }
    }

    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): Snapshot =
        advanceGlobalSnapshot(NewSnapshotFactory(ReadObservedSnapshotFactory(readObserver)))

    override fun takeMutableSnapshot(
        readObserver: ((Any) -> Unit)?,
        writeObserver: ((Any) -> Unit)?
    ): MutableSnapshot =
        advanceGlobalSnapshot(
            NewSnapshotFactory(ObservedSnapshotFactory(readObserver, writeObserver))
        ) as MutableSnapshot

    class ReadObservedSnapshotFactory(
        private val readObserver: ((Any) -> Unit)?,
    ) : (SnapshotIdSet) -> Snapshot {

        override operator fun invoke(invalid: SnapshotIdSet): Snapshot {
            // The post-increment returns the current value and then advances it: with
            // nextSnapshotId at 7, this snapshot gets 7 and the next factory call gets 8.
            val id = synchronized(sync) { nextSnapshotId++ }
            return ReadonlySnapshot(
                id = id,
                invalid = invalid,
                readObserver = readObserver,
            )
        }
    }

    class ObservedSnapshotFactory(
        private val readObserver: ((Any) -> Unit)?,
        private val writeObserver: ((Any) -> Unit)?,
    ) :
        (SnapshotIdSet) -> Snapshot {
        override operator fun invoke(invalid: SnapshotIdSet): Snapshot {
            val id = synchronized(sync) { nextSnapshotId++ }
            return MutableSnapshot(
                id = id,
                invalid = invalid,
                readObserver = readObserver,
                writeObserver = writeObserver,
            )
        }
    }

    class CompositeObserver(
        private val observers: List<(Any) -> Unit>
    ) : (Any) -> Unit {

        override operator fun invoke(state: Any) {
            for (index in 0 until observers.size) {
                observers[index](state)
            }
        }
    }
}
