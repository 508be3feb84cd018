package com.tallatia.editorial.pages.tradingPost

import android.os.Bundle
import com.zensatix.editorial.R
import com.zensatix.sdk.clients.ZensatixClient
import unnamed.AnalyticsUserTracker
import unnamed.BaseActivity
import unnamed.BookmarkCache
import unnamed.ContentHelper
import unnamed.MobileConfigCache

/**
 * Trading post search: a search field over the result list. The graph fills the same fields as
 * for the trading post pages.
 */
class TradingPostSearchScreen : BaseActivity() {
    lateinit var zensatixClient: ZensatixClient
    lateinit var bookmarkCache: BookmarkCache
    lateinit var mobileConfigCacheManager: MobileConfigCache
    lateinit var contentHelper: ContentHelper
    lateinit var loggingManagerHelper: AnalyticsUserTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trading_post_search_screen)
    }

    companion object {
        const val DEFAULT_MODE = 0
        const val DEFAULT_VALUE = 0
    }
}
