/*
 * Supplies the load-state footer for a paged list by inflating a load-more layout and showing it
 * while loading.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.zensatix.editorial.R

internal class LoadMoreFooterAdapter() : LoadStateAdapter<LoadMoreViewHolder>() {

    override fun onBindViewHolder(holder: LoadMoreViewHolder, loadState: LoadState) {
        // Only Loading sets the footer visible; other states leave its visibility unchanged.
        if (loadState == LoadState.Loading) {
            holder.itemView.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadMoreViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.loadmore_footer, parent, false)
        return LoadMoreViewHolder(view)
    }

    /**
     * Every load state reports the same view type, 16.
     */
    override fun getStateViewType(loadState: LoadState): Int = 16
}
