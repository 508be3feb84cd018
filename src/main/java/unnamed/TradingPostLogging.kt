package unnamed

import android.os.Bundle
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

/** Reports a drop's detail page as an item view, labelled with the drop's language. */
fun logEvent(loggingManager: LoggingManager, drop: TradingPostData, foundation: Foundation?) =
    loggingManager.logEvent(AnalyticsEvent("view_item", Bundle().apply {
        putValue("item_id", drop.id)
        putValue("item_name", drop.title ?: "")
        putValue("language", foundation?.getArticleLanguage(drop.blogId) ?: "")
    }))
