/*
 * Mutable iterator over a map builder's entries. It hands hasNext, next and remove to a builder
 * iterator built once in the constructor.
 */
package unnamed

internal class MapBuilderIterator<K, V> : MutableIterator<MutableMap.MutableEntry<K, V>> {
    val delegate: BuilderIterator<K, V, MutableMap.MutableEntry<K, V>>

    constructor(builder: MapBuilder<K, V>) {
        // The delegate gets an array of eight entry iterators, each one constructed with this
        // iterator.
        delegate = BuilderIterator<K, V, MutableMap.MutableEntry<K, V>>(
            builder,
            Array<MapIterator<K, V>>(8) { MapEntriesIterator(this) }
        )
    }

    override operator fun hasNext(): Boolean {
        return delegate.hasNext
    }

    override operator fun next(): MutableMap.MutableEntry<K, V> {
        return delegate.next()
    }

    override fun remove() {
        delegate.remove()
    }
}
