/*
 * Serializes a Map.Entry as a map-kind structure with one key element and one value element.
 * KeyValueSerializer drives the encoding through the key and value accessors and toResult.
 */
package unnamed

class MapEntrySerializer<K, V>(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
) : KeyValueSerializer<K, V, Map.Entry<K, V>>(keySerializer, valueSerializer) {
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("kotlin.collections.Map.Entry", StructureKind.MAP) {
            element("key", keySerializer.descriptor)
            element("value", valueSerializer.descriptor)
        }

    override fun Map.Entry<K, V>.getKey(): K = key

    override fun Map.Entry<K, V>.getValue(): V = value

    /**
     * Decoded pairs are rebuilt as the MapEntry data class, which compares entries by key and
     * value.
     */
    override fun toResult(key: K, value: V): Map.Entry<K, V> =
        MapEntry(key, value)

    data class MapEntry<K, V>(
        override val key: K,
        override val value: V
    ) : Map.Entry<K, V>
}
