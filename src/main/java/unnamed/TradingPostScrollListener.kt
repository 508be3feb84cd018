/*
 * Clears the search view's focus whenever the list's scroll state changes, whether scrolling
 * starts, settles or stops.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment

class TradingPostScrollListener(
    private val page: TradingPostBrandListFragment
): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        page.binding.searchView.clearFocus()
    }
}
