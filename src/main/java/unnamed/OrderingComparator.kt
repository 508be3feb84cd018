/*
 * Orders items by the values owner.keyMapper.lookup returns for their keys; null values sort
 * first.
 */
package unnamed

class OrderingComparator(private val owner: OrderingOwner) : Comparator<KeyedItem> {
    override fun compare(ob1: KeyedItem, ob2: KeyedItem) = compareValues(owner.keyMapper.lookup(ob1.key), owner.keyMapper.lookup(ob2.key))
}
