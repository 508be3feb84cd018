/*
 * Updates the news feed fragment's views from paging load states, and skips every view change when
 * the binding is null. While refresh is loading, it makes errorView visible and clears the
 * refreshing indicator. Otherwise it hides errorView and the presenter. If any load failed, it
 * shows the presenter with a failure message and a retry button wired to the adapter; if none
 * failed, it reports the visible range.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.zensatix.editorial.R

internal class LoadStateHandler2(private val fragment: NewsFeedFragment) :
    (CombinedLoadStates) -> Unit {
    override fun invoke(loadState: CombinedLoadStates) {
        if (loadState.refresh == LoadState.Loading) {
            fragment.binding?.run {
                errorView.visibility = View.VISIBLE
                refreshLayout.isRefreshing = false
            }
        } else {
            fragment.binding?.run {
                errorView.visibility = View.GONE
                presenter.root.visibility = View.GONE
            }
            // Prepend is checked first, then append, then refresh. The error found only decides
            // whether the panel appears; its contents are not shown.
            val firstError =
                loadState.prepend as? LoadState.Error ?: loadState.append as? LoadState.Error
                    ?: loadState.refresh as? LoadState.Error
            // reportVisibleRange(true) also runs when there is an error but the binding is null,
            // because the inner run then yields null.
            firstError?.run {
                fragment.binding?.run {
                    presenter.root.visibility = View.VISIBLE
                    (presenter.secondView as TextView).text = fragment.resources.getString(R.string.web_request_failed)
                    (presenter.thirdView as Button).setOnClickListener { fragment.adapter?.retry() }
                }
            } ?: fragment.reportVisibleRange(true)
        }
    }
}
