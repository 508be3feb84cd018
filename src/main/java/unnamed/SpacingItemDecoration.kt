package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space around the feed's article rows: [spacing] above, half of it on each side; other rows keep the full width. */
class SpacingItemDecoration(private val spacing: Int, private val adapter: ArticleAdapter2?) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position >= (adapter?.itemCount ?: 0)) return
        if (adapter?.getItemViewType(position) == 0) outRect.set(spacing / 2, spacing, spacing / 2, 0)
    }
}
