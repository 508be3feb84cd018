/*
 * Read-only view of a HashTrieMap's keys: size and membership come from the map, and iteration
 * walks its root.
 */
package unnamed

class MapKeySet<K, V>(
    val map: HashTrieMap<K, V>
) : BaseSet<K>(), ReadOnlySet<K> {

    override val size2: Int get() = map.size

    override fun contains(element: K): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<K> = TrieKeyIterator(map.root)
}
