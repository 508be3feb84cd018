/*
 * Drives a search list fragment's loading, error and empty views from Paging load states. A
 * refresh in Loading is remembered in loadStateList. The next non-loading refresh hides the
 * spinner, scrolls to the top on the view model's initial load, and clears the list, so this runs
 * once per load. Errors show a retry layout, and a finished empty list shows the no-result view.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.zensatix.editorial.R

class LoadStateObserver(
    private val loadStateList: ArrayList<LoadState>,
    private val fragment: SearchListFragment,
    private val gridLayoutManager: GridLayoutManager
): (CombinedLoadStates) -> Unit {
    override fun invoke(loadState: CombinedLoadStates) {
        val loadStateRefresh = loadState.refresh
        fragment.binding.apply {
            if (loadStateRefresh == LoadState.Loading) {
                loadStateList.add(loadState.refresh)
                loadingCircleLayout.visibility = View.VISIBLE
                // The loading circle replaces the swipe indicator, so the pull-to-refresh spinner
                // is stopped.
                swipeRefreshLayout.isRefreshing = false
            }else {
                // scroll to top of list
                if (loadStateList.isNotEmpty() && loadStateList.last() == LoadState.Loading) {
                    // Only the first completed load jumps to position 0. The flag is then cleared,
                    // so later loads keep the scroll position.
                    if (fragment.viewModel.isInitialLoad) {
                        gridLayoutManager.scrollToPositionWithOffset(0, 0)
                        fragment.viewModel.isInitialLoad = false
                    }
                    loadingCircleLayout.visibility = View.GONE
                    loadStateList.clear()
                }
                errorLayout.root.visibility = View.GONE
                // Prepend errors take priority over append errors, then refresh errors. The retry
                // button goes through the fragment's adapter.
                val errorState = when {
                    loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                    loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                    loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                    else -> null
                }
                if (errorState != null) {
                    errorLayout.root.visibility = View.VISIBLE
                    (errorLayout.secondView as TextView).text =
                        fragment.resources.getString(R.string.web_request_failed)
                    (errorLayout.thirdView as Button).setOnClickListener {
                        fragment.adapter.retry()
                    }
                }
                else {
                    fragment.viewModel.updateLoadState(0)
                }
            }
            // The list counts as empty only when appending reports no more pages and the adapter
            // holds no rows. Swipe refresh is then disabled.
            if (loadState.append.endOfPaginationReached && fragment.adapter.itemCount == 0) {
                noResult.visibility = View.VISIBLE
                swipeRefreshLayout.isEnabled = false
            } else {
                noResult.visibility = View.GONE
                swipeRefreshLayout.isEnabled = true
            }
        }
    }
}
