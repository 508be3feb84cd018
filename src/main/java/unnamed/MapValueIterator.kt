/*
 * Iterates a map's values by reading the current entry, advancing, and then returning that entry's
 * value. It throws when no entry remains.
 */
package unnamed

class MapValueIterator<K, V>(parentMap: SnapshotStateMap<K, V>, iterator: MutableIterator<MutableMap.MutableEntry<K, V>>) :
    MutableEntryIterator<K, V>(parentMap, iterator),
    MutableIterator<V> {
    override fun next(): V {
        val entry = nextEntry ?: throw IllegalStateException()
        advance()
        return entry.value
    }
}
