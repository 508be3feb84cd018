/*
 * Map whose contents live in a StateMapStateRecord headed by firstStateRecord; reads query the map
 * of the record bv4.u returns. put, remove and putAll read map and count under tv4.a, apply the
 * change to map.s(), take h() as the candidate, and, when it differs, store it in the record from
 * bv4.x only if that record's count is unchanged, retrying otherwise. Each writer calls bv4.o
 * after releasing its locks.
 */
package unnamed

/**
 * A [MutableMap] implementation that uses the snapshot system for state implementation
 */
class SnapshotStateMap<K, V> : MutableMap<K, V>, hz4, fc2 {

    /**
     * g casts its argument, so passing a jz4 that is not a StateMapStateRecord throws
     * ClassCastException; the first record holds ol3.c() with count 0.
     */
    var firstStateRecord: jz4 = StateMapStateRecord<K, V>(ol3.c())

    override fun g(value: jz4) {
        firstStateRecord = value as StateMapStateRecord<K, V>
    }

    override fun p(): jz4 = firstStateRecord

    /**
     * Created once, each holds this map, and entries, keys and values return them as they are.
     */
    internal val entrySet: MutableSet<MutableMap.MutableEntry<K, V>> =
        StateMapEntrySet(this)
    internal val keySet: MutableSet<K> = fv4(this)
    internal val valueCollection: MutableCollection<V> = SnapshotStateMapValues(this)

    /**
     * The number of modifications. This count is only increased in the write-phase of a
     * modification to the map.
     */
    val modification: Int get() = readable.modificationCount

    /**
     * A getter, so it is resolved again on every access; containsKey followed by get makes two
     * separate resolutions.
     */
    private val readable: SnapshotStateMap.StateMapStateRecord<K, V>
        get() = bv4.u(firstStateRecord as StateMapStateRecord<K, V>, this)

    override val size: Int get() = readable.map.size

    override fun isEmpty(): Boolean = readable.map.isEmpty()

    override fun containsKey(key: K): Boolean = readable.map.containsKey(key)

    override fun containsValue(value: V): Boolean = readable.map.containsValue(value)

    override fun get(key: K): V? = readable.map[key]

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = entrySet

    override val keys: MutableSet<K>
        get() = keySet

    override val values: MutableCollection<V>
        get() = valueCollection

    /**
     * retValue is overwritten on each attempt, so the returned previous value comes from the
     * attempt that ended the loop.
     */
    override fun put(key: K, value: V): V? {
        var retValue: V? = null
        var result: Boolean
        // Retry until the change is written to a record that was not modified meanwhile
        do {
            val l = tv4.a
            val map: fm3<K, V>
            val modified: Int
            // Map and count are read together under tv4.a so the count check below compares
            // against the state this change was built from.
            synchronized(l) {
                val current = bv4.h(firstStateRecord as StateMapStateRecord<K, V>)
                map = current.map
                modified = current.modificationCount
            }
            val newMap = map.s()
            retValue = newMap.put(key, value)
            val newStateMap = newMap.h()

            if (newStateMap != map) {
                val current = firstStateRecord as StateMapStateRecord<K, V>
                val snapshot: wu4
                // Every writer here takes bv4.a_6 before tv4.a; taking them in the other order
                // elsewhere could deadlock against these.
                synchronized(bv4.a_6) {
                    snapshot = bv4.j()
                    val writable = bv4.x(current, this, snapshot)
                    synchronized(l) {
                        // If another write bumped the count since it was read, this attempt is
                        // dropped and the loop starts over from the newer map; e.g. read 3, record
                        // now 4, so result is false.
                        if (writable.modificationCount == modified) {
                            writable.map = newStateMap
                            writable.modificationCount++
                            result = true
                        } else result = false
                    }
                }
                // Runs after both locks are released, for failed attempts as well as successful
                // ones.
                bv4.o(snapshot, this)
            } else result = true
        } while (!result)

        return retValue
    }

    override fun remove(key: K): V? {
        var retValue: V? = null
        var result: Boolean
        do {
            val l = tv4.a
            val map: fm3<K, V>
            val modified: Int
            synchronized(l) {
                val current = bv4.h(firstStateRecord as StateMapStateRecord<K, V>)
                map = current.map
                modified = current.modificationCount
            }
            val newMap = map.s()
            retValue = newMap.remove(key)
            val newStateMap = newMap.h()
            if (newStateMap != map) {
                val current = firstStateRecord as StateMapStateRecord<K, V>
                val snapshot: wu4
                synchronized(bv4.a_6) {
                    snapshot = bv4.j()
                    val writable = bv4.x(current, this, snapshot)
                    synchronized(l) {
                        if (writable.modificationCount == modified) {
                            writable.map = newStateMap
                            writable.modificationCount++
                            result = true
                        } else result = false
                    }
                }
                bv4.o(snapshot, this)
            } else result = true
        } while (!result)
        return retValue
    }

    /**
     * Unlike the other writers there is no count check or retry, and the map is compared by
     * identity with ol3.c(), so the write is skipped only when current.map is that same object.
     */
    override fun clear() {
        val current = bv4.h(firstStateRecord as StateMapStateRecord<K, V>)
        val map = ol3.c<K, V>()
        if (current.map !== map) {
            val stateMap = firstStateRecord as StateMapStateRecord<K, V>
            val snapshot: wu4
            synchronized(bv4.a_6) {
                snapshot = bv4.j()
                val writable = bv4.x(stateMap, this, snapshot)
                synchronized(tv4.a) {
                    writable.map = map
                    writable.modificationCount++
                }
            }
            bv4.o(snapshot, this)
        }
    }

    override fun putAll(from: Map<out K, V>) {
        var result: Boolean
        do {
            val l = tv4.a
            val map: fm3<K, V>
            // Shadows the modification property; the comparison below uses this local.
            val modification: Int
            synchronized(l) {
                val current = bv4.h(firstStateRecord as StateMapStateRecord<K, V>)
                map = current.map
                modification = current.modificationCount
            }
            val newMap = map.s()
            newMap.putAll(from)
            val newStateMap = newMap.h()

            if (newStateMap != map) {
                val current = firstStateRecord as StateMapStateRecord<K, V>
                val snapshot: wu4
                synchronized(bv4.a_6) {
                    snapshot = bv4.j()
                    val writable = bv4.x(current, this, snapshot)
                    synchronized(l) {
                        if (writable.modificationCount == modification) {
                            writable.map = newStateMap
                            writable.modificationCount++
                            result = true
                        } else result = false
                    }
                }
                bv4.o(snapshot, this)
            } else result = true
        } while (!result)
    }

    override fun n(
        previous: jz4,
        predecessor0: jz4,
        successor: jz4,
    ): jz4? {
        HashUtils.g(previous, predecessor0, successor)
        return null
    }

    private class StateMapStateRecord<K, V>(var map: fm3<K, V>) : jz4() {
        var modificationCount: Int = 0

        /**
         * Map and count are copied together under tv4.a, the lock the writers hold when checking
         * and bumping the count.
         */
        override fun c(value: jz4) {
            value as StateMapStateRecord<K, V>
            synchronized(tv4.a) {
                map = value.map
                modificationCount = value.modificationCount
            }
        }

        /**
         * The copy shares this record's map but starts modificationCount at 0.
         */
        override fun d(): jz4 = StateMapStateRecord(map)
    }
}
