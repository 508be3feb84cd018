/*
 * Reads scalar types from a value of type V and steps into it by item index or key list, each
 * returning a nullable result.
 */
package unnamed

interface TypedValueAccessor<V> {
    fun readString(value: V): String?

    fun readBoolean(value: V): Boolean?

    fun readInteger(value: V): Int?

    fun readLong(value: V): Long?

    fun readDouble(value: V): Double?

    fun asFlow(value: V): TypedIterable<V>?

    fun withItemAt(value: V, index: Int): V?

    fun withKeys(
        value: V,
        keys: List<String>
    ): V?
}
