/*
 * Selector function returning the item held by an ItemHolder.
 */
package unnamed

object ItemValueSelector : Function1<ItemHolder, Any?> {
    override fun invoke(it: ItemHolder) = it.item
}
