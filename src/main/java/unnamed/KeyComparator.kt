/*
 * Orders items by the index that the key map returns for each item's key.
 */
package unnamed

import java.util.Comparator

/**
 * Compares [KeyedItem]s by the index of their [KeyedItem.key].
 */
internal class KeyComparator<T : Any>(private val keyExtractor: KeyIndexMap) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Both items must be KeyedItem, or the cast throws ClassCastException.
        val t1Index = keyExtractor.indexOf((o1 as KeyedItem).key)
        val t2Index = keyExtractor.indexOf((o2 as KeyedItem).key)
        return compareValues(t1Index, t2Index)
    }
}
