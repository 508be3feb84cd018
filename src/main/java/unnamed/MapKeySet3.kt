/*
 * Presents the keys of a MapBuilder as a mutable set view. Lookups, clear and remove go straight
 * to the map, iteration goes through TrieMapBuilder, and add is refused.
 */
package unnamed

class MapKeySet3<K, V>(val map: MapBuilder<K, V>) : Monoid<K>() {

    override val size: Int get() = map.size

    override fun contains(element: K) = map.containsKey(element)

    override fun iterator(): MutableIterator<K> = TrieMapBuilder(map)

    override fun add(element: K): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        map.clear()
    }

    override fun remove(element: K): Boolean {
        if (map.containsKey(element)) {
            map.remove(element)
            return true
        }
        return false
    }

}
