/*
 * DiffUtil callback where items match only when they are equal.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback2: DiffUtil.ItemCallback<ItemViewObject>() {
    override fun areItemsTheSame(oldItem: ItemViewObject, newItem: ItemViewObject): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ItemViewObject, newItem: ItemViewObject): Boolean {
        // Contents count as the same when viewType matches, and other fields are not compared.
        return oldItem.viewType == newItem.viewType
    }
}
