package unnamed

import java.util.ConcurrentModificationException

/**
 *  Iterates over the entries of a [StateMap] and can remove the entry that was advanced past
 *  last from the map, failing when the map was changed elsewhere in the meantime.
 */
abstract class MutableEntryIterator<K, V>(
    val map: StateMap<K, V>,
    val entryIterator: Iterator<Map.Entry<K, V>>
) {
    var previousEntry: Map.Entry<K, V>? = null
    var nextEntry: Map.Entry<K, V>? = null
    var expectedModCount = map.modCount
    init {
        // Fills nextEntry so that hasNext() is correct before anything is advanced.
        advance()
    }
    fun advance() {
        previousEntry = nextEntry
        nextEntry = if (entryIterator.hasNext()) entryIterator.next() else null
    }
    operator fun hasNext (): Boolean = nextEntry != null

    /**
     * Removes the entry last advanced past, and calling it twice without advance() throws.
     * Resyncing the mod count afterwards keeps this iterator's own removals from failing later
     * checks.
     */
    fun remove() {
        if (map.modCount != expectedModCount) throw ConcurrentModificationException()
        val previous = previousEntry ?: throw IllegalStateException()
        map.remove(previous.key)
        previousEntry = null
        expectedModCount = map.modCount
    }
}
