/*
 * Returns how many grid spans the item at a position takes. Items of view type 0 take 2 spans on a
 * landscape tablet and 3 otherwise. Every other view type takes 6, and so does every position
 * while no adapter is attached.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.tallatia.editorial.life.HBUtil

class GridSpanSizeLookup(
    private val fragment: TradingPostFragment,
    private val context: Context
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = with(fragment.binding) {
        val spanCount: Int

        val adapter = baseRecyclerView.recyclerView.adapter
        if (adapter == null) {
            spanCount = 6
        } else {
            // The adapter is asked on each call, so the span follows whatever item currently sits
            // at that position.
            val viewType = adapter.getItemViewType(position)
            spanCount =
                when (viewType) {
                    0 -> {
                        if (HBUtil.isTablet(context) && HBUtil.isLandscape(context)) {
                            2
                        } else {
                            3
                        }
                    }
                    else -> 6
                }
        }

        spanCount
    }
}
