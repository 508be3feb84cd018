/*
 * Pages search results for one query into adapter items for the Paging library, using the next
 * page's URL as the key. The first load (null key) calls the search endpoint and resets the
 * article counter. Later loads follow the returned next URL through the news-feed endpoint, and
 * both calls pass 36. Each page's articles are interleaved with widget-break items and optional ad
 * items every adFrequency articles, counting across pages. The absolute positions of the breaks
 * are queued and then handed to insertWidgetBreakItems on an IO coroutine after the page has been
 * built.
 */
package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.clients.ZensatixClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class SearchPagingSource(
    private val client: ZensatixClient,
    private val loggingHelper: AnalyticsUserTracker,
    private val startUrl: String,
    private val query: String,
    val widgetBreakHelper: WidgetBreakHelper,
    var callback: PageCallback,
    unusedFlag: Boolean,
    private val adFrequency: Int,
    private val showAds: Boolean

) : PagingSource<String, AdapterItem>() {

    /**
     * Total items emitted by earlier pages. Adding it turns a position within a page into an
     * adapter-wide position.
     */
    private var itemOffset = 0
    /**
     * Articles seen so far across pages. It is reset only when the first page is requested, and it
     * drives the spacing of breaks and ads.
     */
    private var articleCount = 0
    /**
     * Key for the following page, taken from the latest response; null ends forward paging.
     */
    private var nextUrl: String? = null
    /**
     * Adapter-wide break positions. Access is synchronized on the list because the IO coroutine
     * reads it while later pages append to it.
     */
    private var widgetBreakIndices = ArrayList<Int>()
    /**
     * Break positions within their own page, accumulated across all pages.
     */
    val widgetBreakPositions = ArrayList<Int>()
    /**
     * Adapter-wide positions that loadWidgetBreaks skips.
     */
    var excludedIndices = ArrayList<Int>()

    /**
     * Refreshing restarts from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, AdapterItem>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, AdapterItem> {
        val url = params.key

        return try {
            // A null key means the first page.
            val response = if (url == null) {
                articleCount = 0

                client.getSearchResponse(
                    startUrl,
                    query,
                    36
                )
            } else {
                client.getNewsFeedResponse(url, 36)
            }

            if (response.isSuccessful) {
                val feedResponse = response.body()

                if (feedResponse != null) {
                    if (url == null) {
                        // Search totals are reported only for the first page, and articles for
                        // every page.
                        callback.onSearchResults(
                            feedResponse.posts.total,
                            feedResponse.keyword_search
                        )
                    }

                    callback.onArticlesLoaded(
                        feedResponse.posts.articles,
                        feedResponse.posts.links.self.url
                    )

                    val finalList = generateFinalList(feedResponse)

                    // No previous key, so paging only appends forward. A null nextUrl stops
                    // further loads.
                    LoadResult.Page(
                        finalList,
                        null,
                        nextUrl
                    )
                } else {
                    // A successful response with no body is still treated as a load error.
                    LoadResult.Error(Throwable(response.errorBody()?.toString()))
                }
            } else {
                ApiErrorReporter.reportApiError(
                    response,
                    "getSearchResponse / getNewsFeedResponse"
                )

                LoadResult.Error(Throwable(response.errorBody()?.toString()))
            }
        } catch (e: Exception) {
            // Any exception, including one from generateFinalList, becomes an error page instead
            // of propagating.
            LoadResult.Error(e)
        }
    }

    /**
     * Each call walks every position queued so far, including those from earlier pages, and awaits
     * each insertion before starting the next. The snapshot is taken under the lock, so positions
     * added during the walk are not seen. One mutex is shared by all insertions in this call.
     */
    private suspend fun loadWidgetBreaks(finalList: ArrayList<AdapterItem>) {
        val mutex = Mutex()

        // handle the widget breaks one after another, skipping the excluded ones
        synchronized(widgetBreakIndices) { widgetBreakIndices.toList() }.forEachIndexed { index, itemIndex ->
            if (!excludedIndices.contains(itemIndex)) {
                CoroutineScope(Dispatchers.IO).async {
                    insertWidgetBreakItems(mutex, finalList, index, itemIndex)
                }.await()
            }
        }
    }

    private fun generateFinalList(feedResponse: PostsResponse): ArrayList<AdapterItem> {
        val finalList = arrayListOf<AdapterItem>()

        // Widget breaks are set up only while the helper reports none, keyed by the start URL plus
        // the query.
        if (widgetBreakHelper.hasNoWidgetBreaks()) {
            feedResponse.widgetBreaks?.let {
                widgetBreakHelper.setup(
                    it,
                    client,
                    loggingHelper,
                    "$startUrl/s=$query"
                )
            }
        }

        if (feedResponse.posts.articles.isNotEmpty()) {
            // Example on the first page with adFrequency 5, breaks present, and ads on: articles
            // fill positions 0–4, the break goes at 5, the ad at 6, and the next article at 7. An
            // adFrequency of 0 makes the modulo throw once articleCount is nonzero, and load turns
            // that into an error page.
            for (i in 0 until feedResponse.posts.articles.size) {
                // articleCount carries across pages. With adFrequency 5, breaks go before the 6th,
                // 11th, and later articles.
                if (articleCount != 0 && articleCount % adFrequency == 0) {
                    feedResponse.widgetBreaks?.let {
                        finalList.add(
                            AdapterItem(
                                21,
                                it
                            )
                        )

                        synchronized(widgetBreakIndices) {
                            // finalList.size - 1 is the break just added. Offsetting it makes the
                            // position adapter-wide.
                            widgetBreakIndices.add(finalList.size - 1 + itemOffset)
                        }
                        widgetBreakPositions.add(finalList.size - 1)
                    }

                    if (showAds) {
                        feedResponse.adTargetingListObject?.let {
                            finalList.add(
                                AdapterItem(
                                    1,
                                    it
                                )
                            )
                        }
                    }
                }

                finalList.add(
                    AdapterItem(
                        0,
                        feedResponse.posts.articles[i]
                    )
                )

                articleCount++
            }

            // Advanced only for non-empty pages; an empty page adds no items anyway.
            itemOffset += finalList.size

            // Fire-and-forget, so the page is returned without waiting for the break insertions.
            CoroutineScope(Dispatchers.IO).launch {
                loadWidgetBreaks(finalList)
            }
        }

        // Updated for every successful page, including empty ones.
        nextUrl = feedResponse.posts.links.next?.url

        return finalList
    }

    /**
     * Receives load results from this source. Only onSearchResults and onArticlesLoaded are called
     * in this class.
     */
    interface PageCallback {
        fun onArticlesLoaded(articles: ArrayList<ArticleData>, url: String?)
        fun onSearchResults(total: Int?, keyword: String?)
        fun onPageChanged(direction: Int)
        fun onWidgetBreakInserted(position: Int)
    }
}
