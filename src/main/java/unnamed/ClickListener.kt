package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

/**
 * Tap on a drop of a trading post list: logs the selection (position counted from 1, list name
 * from the tab) and opens the drop in TradingPostGenericActivity. A row without a post does nothing.
 */
class ClickListener(
    private val post: TradingPostData?,
    private val holder: RecyclerView.ViewHolder,
    private val loggingManager: LoggingManager,
    private val position: Int,
    private val listName: String?
) : View.OnClickListener {

    override fun onClick(v: View) {
        val item = post ?: return
        loggingManager.logEvent(AnalyticsEvent("select_drop", Bundle().apply {
            putValue("item_name", item.title ?: "")
            putValue("position", position + 1)
            putValue("list_name", (listName ?: "").toEventListName())
        }))
        val context = holder.itemView.context
        context.startActivity(
            Intent(context, TradingPostGenericActivity::class.java).putExtra("ARG_URL", item.links.self.url)
        )
    }
}
