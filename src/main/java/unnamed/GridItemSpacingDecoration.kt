/*
 * Sets per-item spacing in a grid RecyclerView from one dimension resource, with the amount chosen
 * by the item's view type and column. Top spacing is given to most types, but not to types 3, 7,
 * 15, 18, or 1 (unless the device is a tablet). Types 0, 14 and 18 also get bottom spacing and
 * horizontal spacing that depends on their column. Types 1 and 23 end with their own overrides.
 * The view's layout params and the layout manager must both be the GridLayoutManager kinds, or the
 * casts throw.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensatix.editorial.R

class GridItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // Starts from zero offsets so that only the rules below add spacing.
        outRect.set(0, 0, 0, 0)

        val spacingPx = parent.context.resources.getDimension(R.dimen.general_layout_margin).toInt()

        // Any start padding on the list counts as a centered layout, which halves the outer-edge
        // margins.
        var isCentered = parent.paddingStart != 0

        val itemPosition = parent.getChildAdapterPosition(view)
        // Throws if the list has no adapter attached.
        val adapter = parent.adapter!!
        val viewType = adapter.getItemViewType(itemPosition)
        val spanSize = (view.layoutParams as GridLayoutManager.LayoutParams).spanSize

        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount

        // these view types get no top padding, except type 1 on tablets
        if (viewType != 3
            && viewType != 7
            && viewType != 1
            && viewType != 15
            && viewType != 18
        ) {
            outRect.top = spacingPx
        } else if (viewType == 1 && DeviceType.isTablet(parent.context)) {
            outRect.top = spacingPx
        }

        // add horizontal and bottom padding
        if ((viewType == 0
            || viewType == 14
            || viewType == 18)
            && viewType != 15) {

            // The column where the item starts, from 0 to spanCount - spanSize.
            val spanIndex = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex

            // outer edges get the full padding (half of it when the list is centered),
            // the space between columns gets half padding on each side.
            if (spanIndex == 0) { // first column
                if (spanSize == spanCount) { // spans the full width
                    if (isCentered) {
                        outRect.right = spacingPx / 2
                        outRect.left = spacingPx / 2
                    } else {
                        outRect.right = spacingPx
                        outRect.left = spacingPx
                    }
                } else {
                    if (isCentered) {
                        outRect.right = spacingPx / 2
                        outRect.left = spacingPx / 2
                    } else {
                        outRect.right = spacingPx / 2
                        outRect.left = spacingPx
                    }
                }
            } else if (spanIndex == spanCount - spanSize) { // at the end
                if (isCentered) {
                    outRect.right = spacingPx / 2
                    outRect.left = spacingPx / 2
                } else {
                    outRect.right = spacingPx
                    outRect.left = spacingPx / 2
                }
            } else { // in between columns
                outRect.left = spacingPx / 2
                outRect.right = spacingPx / 2
            }

            outRect.bottom = spacingPx
        }

        // Type 1 always ends up flush with the list's left and right edges.
        if (viewType == 1) {
            outRect.left = 0
            outRect.right = 0
        }
        // Type 23 replaces whatever top spacing it had with half spacing.
        if (viewType == 23) {
            outRect.top = spacingPx / 2
        }
    }
}
