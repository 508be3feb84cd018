/*
 * Orders elements, cast to MeasuredGridItem, by the index slotIndexMapper gives their slotId,
 * ascending.
 */
package unnamed

class SlotIndexComparator<T>(val slotIndexMapper: KeyIndexMap) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val c1 = slotIndexMapper.indexOf((o1 as MeasuredGridItem).slotId)
        val c2 = slotIndexMapper.indexOf((o2 as MeasuredGridItem).slotId)
        return compareValues(c1, c2)
    }
}
