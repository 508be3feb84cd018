/*
 * Builds the base map from a builder with eight fresh MapSegmentImpl segments.
 */
package unnamed

internal class ShardedPersistentMap<K, V>(builder: MapBuilder<K, V>) : PersistentHashMapBase<K, V, V>(builder, Array(8) { MapSegmentImpl<K, V>() })
