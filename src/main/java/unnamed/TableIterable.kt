package unnamed

import java.util.ConcurrentModificationException

/**
 * An [Iterable] for slots in a [SlotTable].
 *
 * @param table The table from which to return slots
 * @param start The index of the group that contains the slots or the index of the first group of
 *   the slots group.
 * @param version the table version the iterable was created for
 */

internal class TableIterable(
  private val table: SlotTable,
  private val start: Int,
  private val version: Int
) : SlotGroup, Iterable<Any?> {
  override fun iterator(): Iterator<Any?> {
    // Fails fast if the table version changed after this iterable was created.
    if (table.version != version) throw ConcurrentModificationException()
    // Covers slots after the group at start up to start plus its size; start 4 with size 3 gives 5
    // to 7.
    return SlotIterator(table, start + 1, SlotTableUtils.groupSize(table.groups, start) + start)
  }
}
