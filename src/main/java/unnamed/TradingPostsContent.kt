package unnamed

import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostsObject

/** Whether the list holds any product, in its items or in its embedded items. */
fun TradingPostsObject.hasContent(): Boolean =
    !items.isNullOrEmpty() || embedPayload?.items?.isNotEmpty() == true
