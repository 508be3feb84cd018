package unnamed

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.zensatix.editorial.R

/**
 * Paging load-state callback that drives the toolbar, error panel and empty view of the search
 * list.
 */
class LoadStateObserver(
    private val loadStateList: ArrayList<LoadState>,
    private val fragment: SearchListFragment,
    private val gridLayoutManager: GridLayoutManager
): (CombinedLoadStates) -> Unit {
    override fun invoke(loadState: CombinedLoadStates) {
        val loadStateRefresh = loadState.refresh
        fragment.binding.apply {
            if (loadStateRefresh == LoadState.Loading) {
                // Records that a refresh is loading, so a later non-loading state can tell a
                // refresh just ended.
                loadStateList.add(loadState.refresh)
                toolbar.visibility = View.VISIBLE
                loadingCircle.isRefreshing = false
            }else {
                // scroll to top of list
                if (loadStateList.isNotEmpty() && loadStateList.last() == LoadState.Loading) {
                    // Only the first completed load scrolls to the top; later refreshes keep the
                    // scroll position.
                    if (fragment.viewModel.isInitialLoad) {
                        gridLayoutManager.scrollToPositionWithOffset(0, 0)
                        fragment.viewModel.isInitialLoad = false
                    }
                    toolbar.visibility = View.GONE
                    // Cleared so the next states do not repeat this block until another load
                    // starts.
                    loadStateList.clear()
                }
                backButton.errorContainer.visibility = View.GONE
                // Prepend errors win over append errors, then refresh errors; only one message is
                // shown.
                val errorState = when {
                    loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                    loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                    loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                    else -> null
                }
                if (errorState != null) {
                    backButton.errorContainer.visibility = View.VISIBLE
                    backButton.errorText.text =
                        fragment.resources.getString(R.string.web_request_failed)
                    backButton.retryButton.setOnClickListener {
                        fragment.adapter.retry()
                    }
                }
                else {
                    fragment.viewModel.updateLoadState(0)
                }
            }
            // The empty view appears only when paging ended with no items, and pull-to-refresh is
            // disabled then.
            if (loadState.append.endOfPaginationReached && fragment.adapter.itemCount == 0) {
                shareButton.visibility = View.VISIBLE
                loadingCircle.isEnabled = false
            } else {
                shareButton.visibility = View.GONE
                loadingCircle.isEnabled = true
            }
        }
    }
}
