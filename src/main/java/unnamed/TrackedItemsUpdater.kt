/*
 * Builds, for each snapshot item, an ObserverItem that joins its current fields with the key,
 * mapped offset and visibility kept from the last update, and then refreshes that memory.
 * trackedItems persists between calls, so each result depends on the order of earlier updates.
 */
package unnamed

internal class TrackedItemsUpdater {

    /**
     * Keyed by item id. Only visible items are stored, and entries for ids missing from a later
     * snapshot list stay in the map.
     */
    val trackedItems = mutableMapOf<ItemKey, TrackedItem>()

    fun update(snapshots: ItemSnapshotList, mapper: TimeMapper): TrackedResult {
        // The LinkedHashMap keeps snapshot order, and a repeated id replaces the earlier value
        // while keeping its first position.
        val list = LinkedHashMap<ItemKey, ObserverItem>(snapshots.items.size).run {
            snapshots.items.forEach { item ->
                val tracked = trackedItems[ItemKey(item.id)]
                // When nothing is tracked, the item's own key and duration fill the previous
                // fields and visibility is false. On a first sighting, lastOffset therefore equals
                // item.key.
                val lastOffset = tracked?.key ?: item.key
                val isVisible = tracked?.visible ?: false
                // A tracked offset is mapped again before it is reused.
                val lastDuration = if (tracked == null) item.duration else mapper.mapDuration(tracked.offset)

                this[ItemKey(item.id)] = ObserverItem(
                    item.id,
                    item.key,
                    item.duration,
                    item.visible,
                    item.weight,
                    lastOffset,
                    lastDuration,
                    isVisible,
                    false,
                    item.type,
                    item.history,
                    item.delta,
                )

                // Reads come before this write, so a duplicate id later in the same list sees the
                // entry written by its earlier copy.
                if (item.visible) {
                    trackedItems[ItemKey(item.id)] = TrackedItem(
                        key = item.key,
                        offset = item.offset,
                        visible = item.visible,
                        type = item.type,
                    )
                } else {
                    trackedItems.remove(ItemKey(item.id))
                }
            }

            this
        }

        return TrackedResult(list, snapshots)
    }

    /**
     * Stores the raw offset, which is mapped only when it is read back in a later update.
     */
    class TrackedItem(val key: Long, val offset: Long, val visible: Boolean, val type: Int)
}
