package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment

class ArticleSpanSizeLookup(
    private val fragment: TradingPostBrandListFragment,
    private val context: android.content.Context
) : GridLayoutManager.SpanSizeLookup() {

    // items of view type 0 share a row on tablets, every other item takes the full row
    override fun getSpanSize(position: Int): Int = fragment.binding.listRecycleView.adapter?.let { adapter ->
        if (adapter.getItemViewType(position) == 0 && com.tallatia.editorial.life.HBUtil.isTablet(context)) {
            // Out of 6 spans, span 2 fits three items per landscape row and span 3 fits two in
            // portrait.
            if (com.tallatia.editorial.life.HBUtil.isLandscape(context)) 2 else 3
        } else 6
    } ?: 6

}
