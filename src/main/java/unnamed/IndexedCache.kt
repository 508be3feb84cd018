/*
 * Holds a mutable map from Int keys to EmptyKey values, exposed directly as a field.
 */
package unnamed

class IndexedCache {
    @JvmField
    val entries: MutableMap<Int, EmptyKey> = mutableMapOf()
}
