/*
 * A scroll listener that, on every scroll, finds the first visible grid item and reports a nearby
 * item to the owner's view model. If the first visible item is type 18, it reports that item. If
 * it is type 23, it reports the item before it, and if type 24, the item after it, each with that
 * neighbour's own view type. For other types, or when the layout manager is not a
 * GridLayoutManager, it reports nothing.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridScrollTracker(
    val owner: TradingPostByBrandFragment,
    private val adapter: TradingPostAdapter
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        var index = -1
        val rv = owner.binding.baseRecyclerView.recyclerView

        rv.layoutManager?.let { lm ->
            if (lm is GridLayoutManager) {
                val position = lm.findFirstVisibleItemPosition()
                var type = adapter.getItemViewType(position)

                when (type) {
                    18 -> index = position
                    23 -> {
                        // The reported type is the neighbour's type, not 23.
                        type = adapter.getItemViewType(position - 1)
                        index = position - 1
                    }

                    24 -> {
                        type = adapter.getItemViewType(position + 1)
                        index = position + 1
                    }

                    else -> type = -1
                }

                // Drops indices outside the adapter, such as -1 when the first visible item at
                // position 0 is type 23, or one past the end after a type 24.
                if (index >= 0 && index < adapter.itemCount) {
                    owner.viewModel.onItemVisible(index, type, adapter.getItem(index))
                }
            }
        }
    }
}
