/*
 * Maps an item to a new ItemValue that keeps the same key and holds a snapshot of its source.
 */
package unnamed

object ItemCopyMapper : (ItemValue) -> ItemValue {
  override fun invoke(item: ItemValue): ItemValue = ItemValue(
      item.key,
      item.source.snapshot()
  )
}
