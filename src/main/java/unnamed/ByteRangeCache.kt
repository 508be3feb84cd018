/*
 * Declares a cache contract exposing its cached byte total and Long-keyed span map, with writing,
 * range lookup, eviction, span removal, traversal and clearing.
 */
package unnamed

interface ByteRangeCache {
    val cachedBytes: Long

    val spans: Map<Long, CachedSpan>

    fun write(key: TimeSource, position: Long, selection: SelectionAdjuster)

    fun contains(key: TimeSource, position: Long, length: Long, exact: Boolean, selection: SelectionAdjuster): Boolean

    fun evict(value: Long)

    fun remove(span: RangeNode)

    fun getNext(span: RangeNode): RangeNode?

    fun clear()
}
