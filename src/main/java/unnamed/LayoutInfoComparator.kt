/*
 * Two snapshots count as equal when count, index and offset all match; other fields are ignored.
 */
package unnamed

val LayoutInfoComparator: (ListLogData, ListLogData) -> Boolean = { old, new ->
    old.count == new.count && old.index == new.index && old.offset == new.offset
}
