/*
 * Implements the read-only Map contract on top of a MapBuilder. Keys, values, entries and size are
 * views built by casting this to MapBuilder, so a subclass that is not a MapBuilder throws
 * ClassCastException on first use. Equality, hash code and text form are all derived from entries.
 */
package unnamed

public abstract class AbstractReadOnlyMap<K, V> : Map<K, V> {

    final override val entries: Set<Map.Entry<K, V>>
        get() = MapBuilderEntries(this as MapBuilder<K, V>)

    final override val values: Collection<V>
        get() = MapBuilderValues(this as MapBuilder<K, V>)

    final override val keys: Set<K>
        get() = MapBuilderKeys(this as MapBuilder<K, V>)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map<*, *>) return false
        // Maps of different sizes cannot be equal, so the entry-by-entry check is skipped.
        if (size != other.size) return false
        return other.entries.all {
            val entry: Map.Entry<*, *>? = it
            if (entry != null) {
                @Suppress("UNCHECKED_CAST")
                val key = entry.key as K
                val value = entry.value
                val ourValue = get(key)
                // a null value only matches when the key is really present
                value == ourValue && (ourValue != null || containsKey(key))
            } else {
                false
            }
        }
    }

    /**
     * Delegates to the entries set, so two equal maps hash alike only if their entry sets do.
     */
    override fun hashCode(): Int { return entries.hashCode() }

    override fun toString(): String {
        // A map that holds itself as a key or value prints "(this Map)" there, so printing does
        // not recurse forever.
        return entries.joinToString(", ", "{", "}") { entry ->
            (if (entry.key === this) "(this Map)" else entry.key.toString()) + "=" +
                    (if (entry.value === this) "(this Map)" else entry.value.toString())
        }
    }

    override fun containsValue(value: @UnsafeVariance V): Boolean {
        return entries.any { it.value == value }
    }

    override fun isEmpty(): Boolean { return size == 0 }

    final override val size: Int
        get() { return (this as MapBuilder<K, V>).entryCount }

}
