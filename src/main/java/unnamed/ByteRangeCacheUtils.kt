/*
 * A shared deferred range cache, plus an id lookup that answers false when the cache or its span
 * map is null.
 */
package unnamed

val rangeCache: DeferredValue<ByteRangeCache?> = deferredValueOf { null }

fun ByteRangeCache?.hasSpan(id: Long): Boolean {
    this?.let {
        it.spans?.let {
            return it.containsKey(id)
        }
    }
    return false
}
