/*
 * Iterates a MapBuilder's keys through eight fresh KeysBufferIterator objects.
 */
package unnamed

class TrieMapBuilder<K, V> (builder: MapBuilder<K,V>) :BuilderIterator<K, V, K>(
    builder,Array(8){ KeysBufferIterator<Any>() }
)
