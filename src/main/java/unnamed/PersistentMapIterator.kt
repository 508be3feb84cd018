package unnamed

/**
 * Iterator over the entries of the given node, with element type [Map.Entry].
 */
internal class PersistentMapIterator<K, V>(node: rm5<K, V>) :
    pl3<K, V, Map.Entry<K, V>>(
        node,
        Array(8) { MapIteratorStateImpl() }
    )
