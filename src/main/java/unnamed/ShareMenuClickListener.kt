package unnamed

import android.view.MenuItem
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

/** The product page's share menu item: shares the product through the system share sheet. */
class ShareMenuClickListener(
    private val fragment: TradingPostProductDetailFragment,
    private val product: TradingPostData
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = fragment.activity ?: return false
        shareArticle(activity, product.createShareRequest(), null)
        return true
    }
}
