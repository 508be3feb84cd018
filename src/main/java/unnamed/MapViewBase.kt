/*
 * Base map whose views each cast this to MapBuilder, so a subclass that is not a MapBuilder throws
 * ClassCastException on first access. size reads elementCount, and every getter call builds a
 * fresh view object.
 */
package unnamed

import java.util.AbstractMap

abstract class MapViewBase<K, V> : AbstractMap<K, V>() {
    // The views are backed by the MapBuilder subclass.
    final override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = MapEntrySet(this as MapBuilder<K, V>)

    final override val keys: MutableSet<K>
        get() = MapKeySet(this as MapBuilder<K, V>)

    final override val size: Int
        get() = (this as MapBuilder<K, V>).elementCount

    final override val values: MutableCollection<V>
        get() = MapValuesView(this as MapBuilder<K, V>)
}
