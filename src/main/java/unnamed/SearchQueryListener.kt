/*
 * Forwards search text changes into an Rx emitter. It also shows the brand fragment's index list
 * while the query is empty and hides it while text is entered.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.SearchView
import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment
import io.reactivex.ObservableEmitter

class SearchQueryListener(
    private val tradingPost: TradingPostBrandListFragment,
    private val emitter: ObservableEmitter<String>
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }
    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText.isNullOrEmpty()) {
            (tradingPost.binding.indexRecyclerView).visibility = View.VISIBLE
        } else {
            (tradingPost.binding.indexRecyclerView).visibility = View.GONE
        }
        // Null text still toggles visibility but emits nothing, while an empty string is emitted.
        newText?.let { emitter.onNext(it) }
        return true
    }
}
