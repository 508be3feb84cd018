/*
 * Deferred change that inserts slots from a held table, at the anchor resolved in that table,
 * between beginEmpty and endEmpty.
 */
package unnamed

internal class InsertTableAction constructor(
    private val insertTable: SlotTable,
    private val anchor: SlotIndex
) : (ChangeList, SlotReader, Applier) -> Unit {

    override fun invoke(changeList: ChangeList, slots: SlotReader, applier: Applier) {
        slots.beginEmpty()
        slots.insertSlots(insertTable, anchor.findIn(insertTable), false)
        slots.endEmpty()
    }
}
