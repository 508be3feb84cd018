/*
 * Read-only Map.Entry whose equals and hashCode follow the Map.Entry contract, so it equals any
 * entry that has the same key and value.
 */
package unnamed

open class ImmutableEntry<K, V> (
    final override val key: K,
    override val value: V
) : Map.Entry<K, V> {

    override fun equals(other: Any?): Boolean {
        if (other !is Map.Entry<*, *>) {
            return false
        }
        return other.key == this.key && other.value == this.value
    }

    override fun hashCode(): Int {
        // A null key or value counts as hash 0; XOR of the two hashes is what Map.Entry requires
        // for entries to hash alike.
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
