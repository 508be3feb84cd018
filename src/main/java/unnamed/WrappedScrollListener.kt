package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The drop list's scroll listener: scrolling down hides the refine button and scrolling up shows it;
 * once the last row is fully shown, the next page is asked for if there is one and none is loading.
 */
class WrappedScrollListener(
    private val fragment: DropsFragment,
    private val layoutManager: GridLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            fragment.refineFilterBus.events.onNext(RefineFilterBus.RefineEvent.hideRefineButton)
        } else if (dy < 0) {
            fragment.refineFilterBus.events.onNext(RefineFilterBus.RefineEvent.showRefineButton)
        }
        if (fragment.dropList.isEmpty()) return
        val itemCount = layoutManager.itemCount
        if (itemCount != 0 && itemCount - 1 == layoutManager.findLastCompletelyVisibleItemPosition() &&
            fragment.hasNextPage && !fragment.isLoading
        ) {
            recyclerView.post {
                fragment.isLoading = true
                fragment.loadMoreViewHolder?.progressBar?.visibility = android.view.View.VISIBLE
                fragment.fetchDrops()
            }
        }
    }
}
