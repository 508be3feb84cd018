/*
 * Exposes the values of a SnapshotStateMap as a mutable collection view whose changes go through
 * that map by key. Adding always throws, since a value alone has no key to store it under. The
 * bulk removals read a persistent map and a number into currentModification under sync. They build
 * a new map, then commit it under lock and sync only if that number still matches, retrying
 * otherwise. Each commit is followed by notifyWrite with the snapshot taken inside lock.
 */
package unnamed

class SnapshotStateMapValues<K : Any, V : Any>(
    map: SnapshotStateMap<K, V>,
) : AbstractSetView<K, V, V>(map) {
    override fun add(element: V): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    override fun remove(element: V): Boolean {
        // Only the first entry in iteration order whose value equals element is removed; the same
        // value under other keys stays.
        val (key, _) = map.entries.find { (_, v) -> v == element } ?: return false
        map.remove(key)
        return true
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        // A set makes each membership test below a hash lookup rather than a scan of the argument
        // collection.
        val set = elements.toSet()
        var changed = false
        // Repeats the whole read, build and commit cycle until a commit succeeds.
        do {
            var oldMap: PersistentMap<K, V>? = null
            var currentModification = 0
            synchronized(sync) {
                val current = readable(map.a as SnapshotStateMap.StateMapStateRecord<K, V>)
                oldMap = current.a
                currentModification = current.b
            }
            val builder = oldMap!!.builder()
            var result = true
            for (entry in map.entries) {
                if (entry.value !in set) {
                    builder.remove(entry.key)
                    changed = true
                }
            }
            val newMap = builder.build()
            // When nothing was removed, the built map equals oldMap and the method returns before
            // writing or notifying; for values {1=a, 2=b} and retainAll([a, b]) it returns false.
            if (newMap == oldMap) {
                return changed
            }
            val record = map.a as SnapshotStateMap.StateMapStateRecord<K, V>
            // The snapshot captured here is the one later passed to notifyWrite.
            val snapshot = synchronized(lock) {
                val current = currentSnapshot()
                val writable = writableRecord(record, map, current)
                synchronized(sync) {
                    // Only commit when no other write happened since the map was read
                    if (writable.b == currentModification) {
                        writable.e(newMap)
                        writable.b++
                    } else {
                        result = false
                    }
                }
                current
            }
            // Runs after every commit attempt, and only outside both locks.
            notifyWrite(snapshot, map)
        } while (!result)
        return changed
    }

    /**
     * Mirrors retainAll with the membership test inverted: for values {1=a, 2=b, 3=a},
     * removeAll([a]) drops keys 1 and 3 and returns true.
     */
    override fun removeAll(elements: Collection<V>): Boolean {
        val set = elements.toSet()
        var changed = false
        do {
            var oldMap: PersistentMap<K, V>? = null
            var currentModification = 0
            synchronized(sync) {
                val current = readable(map.a as SnapshotStateMap.StateMapStateRecord<K, V>)
                oldMap = current.a
                currentModification = current.b
            }
            val builder = oldMap!!.builder()
            var result = true
            for (entry in map.entries) {
                if (entry.value in set) {
                    builder.remove(entry.key)
                    changed = true
                }
            }
            val newMap = builder.build()
            if (newMap == oldMap) {
                return changed
            }
            val record = map.a as SnapshotStateMap.StateMapStateRecord<K, V>
            val snapshot = synchronized(lock) {
                val current = currentSnapshot()
                val writable = writableRecord(record, map, current)
                synchronized(sync) {
                    // Only commit when no other write happened since the map was read
                    if (writable.b == currentModification) {
                        writable.e(newMap)
                        writable.b++
                    } else {
                        result = false
                    }
                }
                current
            }
            notifyWrite(snapshot, map)
        } while (!result)
        return changed
    }

    override fun contains(element: V): Boolean {
        val state = map.b()
        return state.a.containsValue(element)
    }

    override fun containsAll(elements: Collection<V>): Boolean {
        // An empty argument is contained trivially; otherwise every element must be found by
        // map.containsValue.
        if (elements.isEmpty()) {
            return true
        } else {
            return elements.all { map.containsValue(it) }
        }
    }

    override fun iterator(): Iterator<V> {
        return MapValueIterator(map, map.b().a.entries.iterator())
    }
}
