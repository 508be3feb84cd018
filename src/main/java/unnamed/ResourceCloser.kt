/*
 * Keeps named ResourceHolder entries in insertion order and tears them all down together. closeAll
 * flags each holder cleared, closes its tag values and closeables while holding each collection's
 * lock, calls onCleared, and only then empties the map.
 */
package unnamed

import java.util.LinkedHashMap

public open class ResourceCloser {
    val holders: MutableMap<String, ResourceHolder> = LinkedHashMap()

    // Marks every holder as cleared, closes its tagged values and closeables, then forgets it.
    fun closeAll() {
        for (holder in holders.values) {
            holder.cleared = true
            val tags = holder.tags
            if (tags != null) {
                synchronized(tags) {
                    for (value in tags.values) {
                        ResourceHolder.closeWithRuntimeException(value)
                    }
                }
            }
            val closeables = holder.closeables
            if (closeables != null) {
                synchronized(closeables) {
                    for (closeable in closeables) {
                        ResourceHolder.closeWithRuntimeException(closeable)
                    }
                }
            }
            holder.onCleared()
        }
        // Cleared after the loop, since removing entries during iteration would throw.
        holders.clear()
    }
}
