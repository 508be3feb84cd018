package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensatix.editorial.R

class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val position = layoutParams.viewLayoutPosition
        // Clears whatever the reused rect still holds before the edges are set.
        outRect.set(0, 0, 0, 0)
        val generalLayoutMargin = parent.context.resources.getDimension(R.dimen.general_layout_margin).toInt()
        // When the parent already has start padding, the outer edges use half the margin instead
        // of the full margin.
        val hasStartPadding = parent.paddingStart != 0
        val childViewPos = parent.getChildAdapterPosition(view)

        val type = parent.adapter!!.getItemViewType(childViewPos)
        val spanSize = (view.layoutParams as GridLayoutManager.LayoutParams).spanSize

        val manager = parent.layoutManager as GridLayoutManager
        val numColumns = manager.spanCount

        // Every item gets half the margin on top, whatever its column.
        outRect.top = generalLayoutMargin / 2
        val gridLayoutParams = view.layoutParams as GridLayoutManager.LayoutParams

        // With a margin of 16 and no start padding, an outer edge gets 16 and an inner edge gets
        // 8. With padding, every side gets 8. Value 0 gets a full left edge, and numColumns -
        // spanSize gets a full right edge.
        when (gridLayoutParams.spanIndex) {
            0 -> {
                // When spanSize spans all the columns, both sides are outer edges.
                if (spanSize == numColumns) {
                    outRect.right = if (hasStartPadding) (generalLayoutMargin / 2) else generalLayoutMargin
                    outRect.left = if (hasStartPadding) (generalLayoutMargin / 2) else generalLayoutMargin
                } else {
                    outRect.right = generalLayoutMargin / 2
                    outRect.left = if (hasStartPadding) (generalLayoutMargin / 2) else generalLayoutMargin
                }
            }
            numColumns - spanSize -> {
                outRect.right = if (hasStartPadding) (generalLayoutMargin / 2) else generalLayoutMargin
                outRect.left = generalLayoutMargin / 2
            }
            else -> {
                outRect.right = generalLayoutMargin / 2
                outRect.left = generalLayoutMargin / 2
            }
        }
    }
}
