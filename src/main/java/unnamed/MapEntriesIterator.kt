/*
 * Walks a buffer of alternating keys and values, yielding each pair as an OwnedEntry.
 */
package unnamed

class MapEntriesIterator<K, V>(
    val map: EntryOwner<K, V>
) : NodeBufferIterator() {
    override fun next(): Any {
        index += 2
        val keyIdx = index - 2
        return OwnedEntry(map, buffer[keyIdx], buffer[keyIdx + 1])
    }
}
