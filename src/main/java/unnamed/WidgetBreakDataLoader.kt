package unnamed

import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks.WidgetBreakType
import com.zensatix.sdk.clients.ZensatixClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Fills each break's items from its href, one request per break, in list order.
 */
class WidgetBreakDataLoader(private val apiClient: ZensatixClient) {

    /** The returned job waits for start(). A failed request leaves that break's items as they were. */
    fun loadWidgets(widgetBreaks: List<WidgetBreaks>): Job =
        CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            for (widgetBreak in widgetBreaks.toList()) {
                try {
                    val href = widgetBreak.href
                    when (widgetBreak.type) {
                        WidgetBreakType.Post.type ->
                            apiClient.getWidgetBreakPostItems(href).body()?.let { widgetBreak.addPostItems(it) }
                        WidgetBreakType.Products.type ->
                            apiClient.getWidgetBreakProductItems(href).body()?.let { widgetBreak.addProductItems(it) }
                        WidgetBreakType.Brands.type ->
                            apiClient.getWidgetBreakBrandItems(href).body()?.let { widgetBreak.addBrandsItems(it) }
                        WidgetBreakType.Drops.type ->
                            apiClient.getWidgetBreakDropsItems(href).body()?.let {
                                widgetBreak.dropsItems.clear()
                                widgetBreak.dropsItems.addAll(it.drops.items)
                            }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
}
