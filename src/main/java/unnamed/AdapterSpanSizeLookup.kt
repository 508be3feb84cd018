/*
 * Gives GridLayoutManager the span width of each item by passing the adapter's view type at that
 * position, together with the tablet and landscape flags, to GridLayoutFactory.spanCountFor.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AdapterSpanSizeLookup(
    val adapter: RecyclerView.Adapter<*>,
    val isTablet: Boolean,
    val isLandscape: Boolean,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return GridLayoutFactory.spanCountFor(
            adapter.getItemViewType(position),
            isTablet,
            isLandscape,
        )
    }
}
