/*
 * Listens to scrolling on a search list. Any scroll state change drops focus from the search view.
 * Each scroll reports one item near the top of a grid to the screen's view model, chosen by the
 * first visible item's view type.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.pages.tradingPost.TradingPostSearchScreen

class TradingPostScrollListener2(
    val screen: TradingPostSearchScreen,
    val adapter: TradingPostAdapter
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        screen.binding.searchView.clearFocus()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Nothing is reported when there is no layout manager or when it is not a
        // GridLayoutManager.
        val layoutManager = screen.binding.list.layoutManager ?: return
        if (layoutManager is GridLayoutManager) {
            val itemViewType: Int
            val targetPosition: Int
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val viewType = adapter.getItemViewType(firstVisibleItemPosition)
            // View type 18 reports the first visible item, 23 the item before it and 24 the item
            // after it, each with that item's own view type. For example, 24 at position 5 reports
            // position 6.
            when (viewType) {
                18 -> {
                    itemViewType = viewType
                    targetPosition = firstVisibleItemPosition
                }

                else -> when (viewType) {
                    23 -> {
                        targetPosition = firstVisibleItemPosition - 1
                        itemViewType = adapter.getItemViewType(targetPosition)
                    }

                    24 -> {
                        targetPosition = firstVisibleItemPosition + 1
                        itemViewType = adapter.getItemViewType(targetPosition)
                    }

                    else -> {
                        itemViewType = -1
                        targetPosition = itemViewType
                    }
                }
            }
            // This drops the -1 set for other view types, as well as neighbours outside the
            // adapter.
            if (targetPosition >= 0 && targetPosition < adapter.itemCount) {
                screen.viewModel.onItemVisible(targetPosition, itemViewType, adapter.getItem(targetPosition))
            }
        }
    }
}
