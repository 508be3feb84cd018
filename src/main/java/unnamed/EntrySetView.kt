/*
 * Exposes a MapStorage's entries as a mutable set. Size, lookups, iteration, clearing and single
 * removal go straight to the map, so changes show in both. Adding throws. Bulk removal and
 * retention first call checkMutable and then fall back to the inherited set implementations.
 */
package unnamed

/**
 * Mutable entry set view backed directly by a [MapStorage].
 *
 * Supports clearing the set and removing elements. Adding elements throws
 * [UnsupportedOperationException].
 */
class EntrySetView<K, V>(val map: MapStorage<K, V>) : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {
    override val size: Int get() = map.size

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        map.clear()
    }

    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean {
        return map.containsEntry(element)
    }

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        return map.containsAllEntries(elements)
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
        return MapStorage.EntryIterator(map)
    }

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
        return map.removeEntry(element)
    }

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        map.checkMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        map.checkMutable()
        return super.retainAll(elements)
    }
}
