/*
 * Pages the user's bookmarked articles into a state flow that the UI observes. refresh() first
 * resets the holder to empty paging data and then calls loadBookmarks(). That method reads the
 * bookmarks feed URL from the mobile config for the user's content region and cancels any earlier
 * load job. It then launches a Pager whose flow is cached in the job's scope and collected into
 * the holder. The page listener only logs how many articles each load returned.
 */
package com.tallatia.editorial.pages.bookmark

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.clients.ZensatixClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.BookmarkCache
import unnamed.BookmarkListPagingSource
import unnamed.ItemViewObject
import unnamed.Language
import unnamed.ListUpdateSink
import unnamed.LocalizedFormatter
import unnamed.Logger
import unnamed.MobileConfigCache
import unnamed.AuthPreferences as UserConfigHelper
import unnamed.WidgetBreakHelper

class BookmarkViewModel(private val client: ZensatixClient,
                        private val userConfigHelper: UserConfigHelper,
                        private val mobileConfigCache: MobileConfigCache,
                        private val widgetBreakHelper: WidgetBreakHelper,
                        listUpdateSink: ListUpdateSink,
                        cache: BookmarkCache,
                        private val enabled: Boolean): LocalizedFormatter(listUpdateSink, userConfigHelper, cache) {

    /**
     * Starts as empty paging data, so collectors see an empty list before any page loads; being
     * lazy, it is created on first use by either this or initialState.
     */
    private val stateHolder by lazy {
        MutableStateFlow(PagingData.empty<ItemViewObject>())
    }

    /**
     * Read-only view of the holder, so only this class can publish new paging data.
     */
    val initialState by lazy { stateHolder.asStateFlow() }

    private var selectedQuery: String? = null

    private var loadJob: Job? = null

    /**
     * One listener instance is handed to every paging source this class creates; it only writes a
     * tagged log line per load.
     */
    private val pageListener = object : BookmarkListPagingSource.ArticlesListener {
        override fun onArticlesLoaded(articles: List<ArticleData>, selfUrl: String?) {
            Logger.tag("Bookmark")
            Logger.log("Loaded ${articles.size} bookmarked articles")
        }
    }

    /**
     * Clearing the holder first makes the UI drop the old list at once instead of showing stale
     * items until the new pager emits.
     */
    fun refresh() {
        stateHolder.value = PagingData.empty()
        loadBookmarks()
    }

    /**
     * Pages the signed-in user's bookmarks from the region's bookmarks feed into the holder.
     */
    private fun loadBookmarks() {
        // Each step of the chain can yield null (no foundation, no config for the region, no
        // endpoints), and then a null URL is passed on to the paging source unchanged.
        val feedUrl = mobileConfigCache.getFoundation()
            ?.getMobileConfigByRegion(Language.fromKey(userConfigHelper.getContentRegion()))
            ?.serviceEndpoints?.bookmarksFeed
        // Cancelling the previous job stops its collector, so only one pager writes into the
        // holder at a time.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // cachedIn(this) ties the paging cache to the launched coroutine's scope, so
            // cancelling loadJob also drops that cache; collectLatest replaces the holder value
            // with each new PagingData, 20 items per page.
            Pager(PagingConfig(pageSize = 20)) {
                BookmarkListPagingSource(client, feedUrl, pageListener, enabled)
            }.flow.cachedIn(this).collectLatest { stateHolder.value = it }
        }
    }
}
