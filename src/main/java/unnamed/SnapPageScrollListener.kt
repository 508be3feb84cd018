/*
 * Tells the gallery fragment which item is fully visible once scrolling comes to rest.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the first completely visible item to [callback] once scrolling has stopped.
 */
class SnapPageScrollListener(private val callback: TradingPostProductDetailFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast is unchecked, so any other layout manager throws here.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val snappedView: View? = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition())
            // If no item is fully visible, the lookup finds no view and the index sent is -1.
            val index = if (snappedView == null)
                -1
            else
                layoutManager.getPosition(snappedView)
            callback.updateGalleryNavigation(recyclerView, index)
        }
    }
}
