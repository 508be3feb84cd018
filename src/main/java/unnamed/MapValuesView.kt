/*
 * Shows a persistent map's values as a collection whose size, contains and clear go to the map,
 * while add always throws.
 */
package unnamed

class MapValuesView<K, V>(private val map: PersistentMap<K, V>) : SizedCollection<V>() {
    override val size: Int
        get() = map.size

    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        return map.clear()
    }

    override fun contains(element: V): Boolean {
        return map.containsValue(element)
    }

    override operator fun iterator(): MutableIterator<V> {
        return ShardedPersistentMap(map)
    }
}
