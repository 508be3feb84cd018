/*
 * Map serializer on MapLikeSerializer that builds into a HashMap and describes itself with a
 * MapDescriptor of the key and value descriptors.
 */
package unnamed

class MapSerializer<K, V>(
    keySerializer: TypedSource<K>,
    valueSerializer: TypedSource<V>
): MapLikeSerializer<K, V, Map<K, V>, HashMap<K, V>>(
    keySerializer, valueSerializer
) {
    override val descriptor: AnnotatedDescriptor = MapDescriptor(
        keySerializer.descriptor,
        valueSerializer.descriptor
    )

    override fun builder(): HashMap<K, V> = HashMap()
    /**
     * Twice the entry count: a 3-entry map gives 6.
     */
    override fun HashMap<K, V>.builderSize(): Int = size * 2
    override fun HashMap<K, V>.checkCapacity(size: Int) {}

    override fun Map<K, V>.collectionIterator(): Iterator<Map.Entry<K, V>> =
        iterator()

    override fun Map<K, V>.collectionSize(): Int = size
    /**
     * A map that is already a HashMap is reused, so filling the builder changes it; others are
     * copied.
     */
    override fun Map<K, V>.toBuilder(): HashMap<K, V> =
        this as? HashMap ?: HashMap(this)

    override fun HashMap<K, V>.toResult(): Map<K, V> = this
}
