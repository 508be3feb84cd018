/*
 * RecyclerView row holder that looks up its progress bar once at construction, so later binding
 * reuses it.
 */
package unnamed

import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.zensatix.editorial.R

class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val progressBar: ProgressBar

    init {
        progressBar = view.findViewById(R.id.progressbar_loadmore)
    }
}
