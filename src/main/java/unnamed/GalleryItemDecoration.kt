package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zensatix.editorial.R

/** Tablet gallery: half the layout margin on each inner edge, outer edges flush. */
class GalleryItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = parent.resources.getDimension(R.dimen.general_layout_margin).toInt() / 2
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(if (position == 0) 0 else half, 0, if (position == last) 0 else half, 0)
    }
}
