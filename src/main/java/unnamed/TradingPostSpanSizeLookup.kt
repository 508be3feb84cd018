package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.life.HBUtil
import com.zensatix.editorial.R

/**
 * Span sizes of TradingPostFragment's 6-span grid. Products (0) fit two per row on phones and three
 * on tablets; every other row, and any position before the fragment's list has an adapter, takes
 * the full width.
 */
class TradingPostSpanSizeLookup(
    private val fragment: Fragment,
    private val context: Context
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.view?.findViewById<RecyclerView>(R.id.incBaseRecyclerView)?.adapter ?: return 6
        return when (adapter.getItemViewType(position)) {
            0 -> if (HBUtil.isTablet(context)) 2 else 3
            else -> 6
        }
    }
}
