package unnamed

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import com.tallatia.editorial.life.HBUtil

/**
 * Span sizes of TradingPostGenericFragment's 12-span grid. Products (0), highlights (14) and drops
 * (18) fit two per row on phones, three on portrait tablets and four on landscape tablets; every
 * other row, and any position before an adapter is set, takes the full width.
 */
class CustomSpanSizeLookup(
    private val fragment: TradingPostGenericFragment,
    private val activity: Activity
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.binding.genericRecycleView.adapter ?: return 12
        return when (adapter.getItemViewType(position)) {
            0, 14, 18 -> if (HBUtil.isTablet(activity)) {
                if (HBUtil.isLandscape(activity)) 3 else 4
            } else {
                6
            }
            else -> 12
        }
    }
}
