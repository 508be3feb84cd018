/*
 * Implements entry-set membership and removal against a backing map, matching both key and value.
 * Both methods cast this to MapBackedEntrySet, so subclasses must be one.
 */
package unnamed

abstract class MapEntrySetBase<E : Map.Entry<K, V>, K, V> : BaseMutableSet<E>() {
    final override fun contains(element: E): Boolean {
        val mutableEntry: Map.Entry<K, V> = element
        val entrySet = this as MapBackedEntrySet<K, V>
        val currentValue = entrySet.map[mutableEntry.key]
        return if (currentValue != null) {
            currentValue == mutableEntry.value
        } else {
            // A null lookup matches only a null-valued entry whose key is present.
            mutableEntry.value == null && entrySet.map.containsKey(mutableEntry.key)
        }
    }

    final override fun remove(element: E): Boolean {
        val mutableEntry: Map.Entry<K, V> = element
        return (this as MapBackedEntrySet<K, V>).map.remove(
            mutableEntry.key,
            mutableEntry.value
        )
    }
}
