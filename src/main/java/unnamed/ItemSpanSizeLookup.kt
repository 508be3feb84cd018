/*
 * Tells a GridLayoutManager how many spans each adapter position takes, based on the adapter's
 * view type and, for one type, the device's form factor and orientation.
 */
package unnamed

import android.content.Context
import com.tallatia.editorial.life.HBUtil

import androidx.recyclerview.widget.GridLayoutManager

class ItemSpanSizeLookup(
    private val itemProvider: TradingPostAdapter?,
    private val context: Context
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // 12 is the default; with no adapter, or any view type other than 18, the position gets
        // this width.
        var spanSize = 12

        if (itemProvider != null) {
            val viewType = itemProvider.getItemViewType(position)

            // view types 4 and 23 keep the full width
            when (viewType) {
                4, 23 -> {}
                // Type 18 narrows to 3 spans on a landscape tablet, 4 on a portrait tablet and 6
                // otherwise, which is a quarter, a third or a half of the 12 default.
                18 -> {
                    spanSize = if (HBUtil.isTablet(context)) {
                        if (HBUtil.isLandscape(context)) 3 else 4
                    } else {
                        6
                    }
                }
            }
        }

        return spanSize
    }
}
