/*
 * Turns a paged news feed into one list of display items for the Paging library, keyed by the URL
 * of each page. load fetches a page, or reuses the preloaded first page, and passes it to
 * generateFinalList. That method mixes articles with widget-break placeholders, feature banners
 * and ad slots. It also updates the shared counters and nextUrl, which load then returns as the
 * next key. Break positions are collected in pendingBreakIndices and filled in afterwards by a
 * background coroutine through updateWidgetBreak.
 */
package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.Slide
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import com.zensatix.sdk.clients.ZensatixClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.CopyOnWriteArrayList

class NewsfeedDataSource(
    private val zensatixClient: ZensatixClient,
    private val loggingManagerHelper: AnalyticsUserTracker,
    private val startUrl: String,
    private val initialResponse: PostsResponse?,
    val widgetBreakHelper: WidgetBreakHelper,
    private val showFeatureBanners: Boolean,
    showBodyGradient: Boolean,
    var listener: NewsfeedListener,
    syncPremiumAccessToWallet: Boolean,
    private val adInterval: Int,
    private val firstAdPosition: Int,
    private val adsEnabled: Boolean
) : PagingSource<String, ItemViewObject>() {

    /**
     * Set by generateFinalList from the response's next link. It is null before any page is built
     * and after the last page, and a null next key ends paging.
     */
    var nextUrl: String?  = null
    /**
     * Items emitted by earlier pages, counting banners, breaks and ads. It turns page-local
     * positions into feed-wide ones.
     */
    var itemCount         = 0
    var articlesEmitted   = 0
    /**
     * Feed-wide positions of break placeholders still to be filled. breakIndices holds the same
     * placeholders by page-local position, and positions in dismissedBreakIndices are skipped when
     * loading.
     */
    var pendingBreakIndices   = CopyOnWriteArrayList<Int>()
    val breakIndices          = CopyOnWriteArrayList<Int>()
    var dismissedBreakIndices = CopyOnWriteArrayList<Int>()

    /**
     * Refresh (a pull on the feed) starts again at the first page.
     */
    override fun getRefreshKey(state: PagingState<String, ItemViewObject>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ItemViewObject> {
        return try {
            var page = params.key

            // The first page is served from the preloaded response when one was given.
            if (initialResponse != null && page == null) {
                // This branch only runs for the first page, so the article counter starts again.
                articlesEmitted = 0
                // Argument order matters here: data is built first and sets nextUrl, so nextKey
                // reads the link of this page and not an older one.
                return LoadResult.Page(
                    data    = generateFinalList(initialResponse),
                    prevKey = null,
                    nextKey = nextUrl
                )
            }

            if (page == null) {
                page = startUrl
            }

            val response = zensatixClient.getNewsFeedResponse(page, 36)
            if (response.isSuccessful) {
                val newsFeedResponse = response.body()
                if (newsFeedResponse != null) {
                    // Only the page fetched from startUrl is reported as a whole response.
                    if (page == startUrl) {
                        listener.onResponseLoaded(newsFeedResponse)
                    }

                    LoadResult.Page(
                        data    = generateFinalList(newsFeedResponse, page),
                        prevKey = null,
                        nextKey = nextUrl
                    )
                } else {
                    // A successful call with an empty body still gives an error result.
                    LoadResult.Error(Throwable(response.errorBody()?.toString()))
                }
            } else {
                ApiErrorReporter.reportApiError(response, "getNewsFeedResponse")
                LoadResult.Error(Throwable(response.errorBody()?.toString()))
            }
        } catch (e: Exception) {
            // Any exception, including one thrown while building the list, becomes an Error result
            // instead of propagating.
            LoadResult.Error(e)
        }
    }

    fun addWidgetBreak(finalList: ArrayList<ItemViewObject>) {
        finalList.add(ItemViewObject(viewType = 21))
        // Example: with itemCount 40 and a placeholder at page index 2 (size 3 after adding), the
        // feed-wide position is 42 and breakIndices gets 2.
        pendingBreakIndices.add(finalList.size + itemCount - 1)
        breakIndices.add(finalList.size - 1)
    }

    fun generateFinalList(response: PostsResponse, page: String? = null): ArrayList<ItemViewObject> {
        val finalList = arrayListOf<ItemViewObject>()

        // The first tab's link of the preloaded response if there is one, else startUrl. It goes
        // to the banner listener and is the event source for widget breaks.
        val firstUrl = if (initialResponse != null) initialResponse.tabs?.get(0)?.href else startUrl

        // Banners are added only while nextUrl is still null, that is, on the first page built.
        if (nextUrl == null && showFeatureBanners) {
            val featureBanners = response.featureBanners
            if (featureBanners != null) {
                finalList.add(ItemViewObject(7, featureBanners))
                listener.onFeatureBannersLoaded(featureBanners, page ?: firstUrl)
            }
        }

        // Breaks are configured only while the helper has none: the first top break plus every
        // other break of the current response.
        if (widgetBreakHelper.hasNoWidgetBreaks()) {
            val widgetBreaks = arrayListOf<WidgetBreaks>()

            response.topWidgetBreaks?.let { topWidgetBreaks ->
                topWidgetBreaks.firstOrNull()?.let { topWidgetBreak ->
                    widgetBreaks.add(topWidgetBreak)
                }
            }

            response.widgetBreaks?.let { otherWidgetBreaks ->
                widgetBreaks.addAll(otherWidgetBreaks)
            }

            if (widgetBreaks.isNotEmpty()) {
                widgetBreakHelper.setup(
                    widgetBreaks        = widgetBreaks,
                    apiClient            = zensatixClient,
                    loggingManagerHelper = loggingManagerHelper,
                    eventSourceUrl       = firstUrl ?: ""
                )
            }
        }

        // Top breaks get one placeholder each on the first page built. finished is set even when
        // the response has none.
        if (!widgetBreakHelper.finished) {
            response.topWidgetBreaks?.let { topWidgetBreaks ->
                topWidgetBreaks.iterator()?.let { iterator ->
                    for (breaks in iterator) {
                        addWidgetBreak(finalList)
                    }
                }
            }

            widgetBreakHelper.finished = true
        }

        if (response.posts.articles.isNotEmpty()) {
            listener.onArticlesLoaded(response.posts.articles, page)

            for (i in 0 until response.posts.articles.size) {
                // Breaks and ads go at the first position and then every adInterval articles
                if (i == firstAdPosition || (i - firstAdPosition) % adInterval == 0 && i > firstAdPosition) {
                    // A placeholder is added only when this response lists widget breaks; their
                    // contents are not read here.
                    response.widgetBreaks?.let {
                        addWidgetBreak(finalList)
                    }

                    if (adsEnabled) {
                        response.adTargetingListObject?.let { adTarget ->
                            finalList.add(ItemViewObject(1, adTarget))
                        }
                    }
                }

                finalList.add(ItemViewObject(0, response.posts.articles[i]))
                articlesEmitted++
            }

            // This runs only when the page has articles, after all of its items are added.
            itemCount += finalList.size

            // Breaks are filled in off the loading path, so load returns the list with
            // placeholders straight away.
            CoroutineScope(Dispatchers.IO).launch {
                loadPendingBreaks(finalList)
            }
        }

        nextUrl = response.posts.links.next?.url // if lastPage, then nextUrl will be null
        return finalList
    }

    private suspend fun loadPendingBreaks(finalList: ArrayList<ItemViewObject>) {
        val mutex = Mutex()
        // CopyOnWriteArrayList iterates over a snapshot, so positions added during the loop are
        // not visited. i is the position within pendingBreakIndices.
        for ((i, breakIndex) in pendingBreakIndices.withIndex()) {
            if (!dismissedBreakIndices.contains(breakIndex)) {
                // Each update is awaited before the next one starts, so breaks are updated one at
                // a time in list order under a shared mutex.
                CoroutineScope(Dispatchers.IO).async {
                    updateWidgetBreak(
                        mutex                                 = mutex,
                        dataSource                            = this@NewsfeedDataSource,
                        currentWidgetBreaksPositionInViewList = breakIndex,
                        articleListWithAd                     = finalList,
                        index                                 = i
                    )
                }.await()
            }
        }
    }

    /**
     * Callbacks through which the data source reports loaded responses, banners and articles to
     * its owner.
     */
    interface NewsfeedListener {
        fun onResponseLoaded(response: PostsResponse)

        fun onFeatureBannersLoaded(banners: ArrayList<Slide>, url: String?)

        fun onArticleIndex(position: Int)

        fun onArticlesLoaded(articles: ArrayList<ArticleData>, firstUrl: String?)

    }
}
