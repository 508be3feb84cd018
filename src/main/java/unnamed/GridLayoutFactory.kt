/*
 * Builds grid layout managers whose per-item span sizes come from an adapter-based lookup, fixed
 * to the device's tablet and orientation state at creation.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.life.HBUtil

object GridLayoutFactory {

    // Span size taken by an item of the given view type
    fun spanCountFor(viewType: Int, isTablet: Boolean, isLandscape: Boolean) =
        when (viewType) {
            7,
            3,
            2,
            1,
            5,
            21 -> 6

            // Out of 6 spans, landscape tablets fit three type-0 items per row and portrait
            // tablets fit two; phones give one item the full row.
            0 -> when {
                isTablet ->
                    if (isLandscape) 2 else 3

                else -> 6
            }

            else -> 1
        }


    fun createGridLayoutManager(
        adapter: RecyclerView.Adapter<*>,
        context: Context,
        spanCount: Int = 6
    ): GridLayoutManager {
        return GridLayoutManager(context,
            spanCount).apply {
            // The tablet and landscape flags are read once here, so after a rotation a new manager
            // is needed.
            spanSizeLookup = AdapterSpanSizeLookup(
                adapter = adapter,
                isTablet = HBUtil.isTablet(
                    context),
                isLandscape = HBUtil.isLandscape(
                    context))
        }
    }

}
