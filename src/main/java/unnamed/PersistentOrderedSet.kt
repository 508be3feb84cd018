/*
 * Immutable set that keeps insertion order by storing each element's previous and next neighbours
 * in a persistent map, along with the first and last elements. Unset stands for a missing
 * neighbour and, at both ends, for an empty set. Each change returns a new set built on the
 * updated map, or this when nothing changes.
 */
package unnamed

internal class PersistentOrderedSet<E>(
        private val firstElement: Any?,
        private val lastElement: Any?,
        private val map: PersistentMap<E, Links>
) : BaseSet<E>(), PersistentSet<E> {

    override val size: Int
        get() = map.size

    override operator fun contains(element: E) = map.containsKey(element)

    override fun iterator(): Iterator<E> {
        return PersistentOrderedSetIterator(firstElement, map)
    }

    /**
     * Appends at the tail. Example: adding c to {a, b} rewrites b to (a, c), stores c as (b,
     * Unset) and makes c the new last.
     */
    override fun add(element: E): PersistentSet<E> {
        if (map.containsKey(element)) {
            return this
        }

        return if (isEmpty()) {
            PersistentOrderedSet(element, element, map.put(element, Links()))
        } else {
            // The set is non-empty here, so lastElement holds a real element with an entry.
            val oldLast = lastElement as E
            val oldLastLink: Links = map[oldLast]!!
            val newMap = map
                    .put(oldLast, Links(oldLastLink.previous, element))
                    .put(element, Links(oldLast))
            PersistentOrderedSet(firstElement, element, newMap)
        }
    }

    override fun remove(element: E): PersistentSet<E> {
        val links: Links = map[element] ?: return this

        var newMap = map
        // Removes the entry straight from the map's root node, with a null element hashing to 0.
        // The map is rebuilt only if the node changed, and a null node becomes the empty map.
        val newNode = map.node.removeEntry(element?.hashCode() ?: 0, element, 0)
        if (map.node !== newNode) {
            newMap = if (newNode == null) PersistentMap.empty() else PersistentMap(newNode, map.size - 1)
        }
        // Both neighbours are relinked to skip the removed element; they are looked up in newMap
        // so each rewrite sees earlier ones.
        if (links.previous !== Unset) {
            val prevLinks: Links = newMap[links.previous as E]!!
            newMap = newMap.put(links.previous as E, Links(prevLinks.previous, links.next))
        }

        if (links.next !== Unset) {
            val nextLinks: Links = newMap[links.next as E]!!
            newMap = newMap.put(links.next as E, Links(links.previous, nextLinks.next))
        }

        // Removing the head promotes its next; removing the only element leaves both ends Unset.
        val newFirst = if (links.previous === Unset) links.next else firstElement
        val newLast = if (links.next === Unset) links.previous else lastElement

        return PersistentOrderedSet(newFirst, newLast, newMap)
    }

    companion object {

        val NULL_SET: PersistentOrderedSet<Any>? = null
        val EMPTY = PersistentOrderedSet<Any>(
                Unset,
                Unset,
                PersistentMap.empty())
    }
}
