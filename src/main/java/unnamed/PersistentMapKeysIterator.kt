package unnamed

/** An iterator over the keys of a [SnapshotStateMap]. */
internal class PersistentMapKeysIterator<K, V>(
    map: SnapshotStateMap<K, V>,
    iterator: Iterator<Map.Entry<K, V>>
    ) : AbsLoadState<K, V>(map, iterator), MutableIterator<K> {

    override fun next(): K {
        // Read the entry before advance, which moves nextEntry on. An exhausted iterator throws.
        val entry = nextEntry ?: throw IllegalStateException();
        advance()
        return entry.key
    }
}
