/*
 * Lazy item provider that also exposes a key-index source, concurrency counters and segment
 * indices.
 */
package unnamed

interface SegmentSource : LazyItemProvider {
    val source : KeyIndexMap
    val limits: ConcurrencyCounters
    val segmentIndices: List<Int>
}
