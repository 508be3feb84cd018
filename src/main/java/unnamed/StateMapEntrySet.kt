/*
 * Presents the entries of a SnapshotStateMap as a mutable set. Reads go to the map, removals go
 * through the map's remove, and adds throw. retainAll instead rebuilds the map from its record's a
 * and writes it back only when the record's b is unchanged, retrying otherwise.
 */
package unnamed

internal class StateMapEntrySet<K, V>(
  map: SnapshotStateMap<K, V?>
) : AbstractSetView<K, V?, MutableMap.MutableEntry<K, V?>>(map) {

  override fun add(element: MutableMap.MutableEntry<K, V?>): Boolean {
    throw UnsupportedOperationException()
  }

  override fun addAll(
    elements: Collection<MutableMap.MutableEntry<K, V?>>
  ): Boolean {
    throw UnsupportedOperationException()
  }

  override fun contains(element: MutableMap.MutableEntry<K, V?>): Boolean {
    // Compares the stored value for the key, so an entry with a null value also matches a key that
    // is absent.
    return map[element.key] == element.value
  }

  override fun containsAll(
    elements: Collection<MutableMap.MutableEntry<K, V?>>
  ): Boolean {
    for (entry in elements) {
      if (!contains(entry)) {
        return false
      }
    }
    return true
  }

  override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V?>> {
    return StateMapIterator(
      map = map,
      backing = map.b().a.entries.iterator()
    )
  }

  override fun remove(element: MutableMap.MutableEntry<K, V?>): Boolean {
    // Removes by key whatever the entry's value is, and returns false when the stored value was
    // null.
    return map.remove(element.key) != null
  }

  override fun removeAll(
    elements: Collection<MutableMap.MutableEntry<K, V?>>
  ): Boolean {
    var removed = false
    for (entry in elements) {
      // The remove call comes first so that it runs for every entry; with removed placed first,
      // evaluation would stop after the first success.
      removed = map.remove(entry.key) != null || removed
    }
    return removed
  }

  override fun retainAll(
    elements: Collection<MutableMap.MutableEntry<K, V?>>
  ): Boolean {
    // When elements hold duplicate keys, the last value wins.
    val keepAll = mutableMapOf<K, V?>().apply {
      elements.forEach {
        this[it.key] = it.value
      }
    }
    var removed = false
    var done = false
    // Each pass reads a and b under sync and removes every key whose value differs from keepAll.
    // If anything changed, it stores the result through e and increments b, but only when the
    // writable record's b still equals the one read; otherwise it loops again.
    while (!done) {
      val current = synchronized(sync) {
        val record = readable(map.a as SnapshotStateMap.StateMapStateRecord<K, V?>)
        record.a to record.b
      }
      val current1 = current.component1()
      val current2 = current.component2()
      val builder = current1!!.builder()
      for ((k, v) in map) {
        if (!keepAll.containsKey(k) || keepAll[k] != v) {
          builder.remove(k)
          removed = true
        }
      }
      val result = builder.build()
      if (result != current1) {
        val stateRecord = map.a as SnapshotStateMap.StateMapStateRecord<K, V?>
        // swap in the new map only if no other write happened since it was read
        val snapshot = synchronized(snapshotLock) {
          val snapshot = currentSnapshot()
          val writable = writableRecord(stateRecord, map, snapshot)
          synchronized(sync) {
            if (writable.b == current2) {
              writable.e(result)
              writable.b++
              done = true
            } else {
              done = false
            }
          }
          snapshot
        }
        // Called after every write attempt, including one that will be retried.
        notifyWrite(snapshot, map)
      } else {
        done = true
      }
    }
    return removed
  }
}
