/*
 * Keeps the state of a trading post search and turns its results into list rows. The search URL is
 * read once, at construction, from the mobile config for the user's content region, and it cannot
 * change later. search records the keyword and clears some results and the item list. It then
 * enqueues a client request whose callback receives this view model. buildItems orders rows as
 * header, items, then see-more, and tags each row with a fixed number.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostsObject
import com.zensatix.sdk.clients.ZensatixClient
import unnamed.ItemViewObject as AdapterItem
import unnamed.ArticleLoggableViewModel
import unnamed.ListUpdateSink as ArticleLoggableViewModelHelper
import unnamed.Language as ContentRegion
import unnamed.DropListType
import unnamed.FeedParams
import unnamed.MobileConfigCache as FoundationProvider
import unnamed.DropsHeaderData as HeaderItem
import unnamed.LoadingState
import unnamed.SeeMoreData
import unnamed.TradingPostSearchCallback
import unnamed.AuthPreferences as UserConfigHelper
import androidx.lifecycle.MutableLiveData
import unnamed.hasContent
import java.util.LinkedList

class TradingPostSearchViewModel(
    private val zensatixClient: ZensatixClient,
    mobileConfigCacheManager: FoundationProvider,
    userConfigHelper: UserConfigHelper,
    articleLoggableHelper: ArticleLoggableViewModelHelper
) : ArticleLoggableViewModel(articleLoggableHelper, null) {

    val tag = "TradingPostSearchViewModel"

    val searchUrl: String?

    val latestResults = MutableLiveData<TradingPostsObject>()
    val popularResults = MutableLiveData<TradingPostsObject>()
    val trendingResults = MutableLiveData<TradingPostsObject>()
    val featuredResults = MutableLiveData<TradingPostsObject>()
    val recentResults = MutableLiveData<TradingPostsObject>()
    val archiveResults = MutableLiveData<TradingPostsObject>()
    val loadingState = MutableLiveData<LoadingState>()

    val items = MutableLiveData(LinkedList<AdapterItem>())
    var query = ""

    init {
        // A null at any step of this chain leaves searchUrl null, and then search sends nothing.
        val mobileConfig = mobileConfigCacheManager.getFoundation()?.getMobileConfigByRegion(ContentRegion.fromKey(userConfigHelper.getContentRegion()))
        val tradingPostEndpoints =
            mobileConfig?.tradingPostHomePageTab?.tradingPostEndpoints
        searchUrl = tradingPostEndpoints?.searchUrl
    }

    val resultList: MutableLiveData<ArrayList<TradingPostData>> by lazy {
        MutableLiveData<ArrayList<TradingPostData>>(ArrayList())
    }

    /** The last search's keyword, result count and source. */
    val stateLazy = lazy { MutableLiveData<FeedParams>() }

    /**
     * Starts a search for [keyword] at the config's search URL; the callback fills the results
     * and the list items, which start empty again.
     */
    fun search(keyword: String) {
        query = keyword
        // Only the recent and archive results are cleared here; the other result fields keep their
        // previous values.
        recentResults.value = null
        archiveResults.value = null
        items.value = LinkedList()
        // The return sits inside the argument. So with no URL, the keyword and the cleared values
        // above are already set when the method exits without making a request.
        zensatixClient.searchTradingPost(searchUrl ?: return, keyword).enqueue(TradingPostSearchCallback(this))
    }

    fun buildItems(data: TradingPostsObject, listType: DropListType): LinkedList<AdapterItem> {
        val adapterItems = LinkedList<AdapterItem>()
        // Both lists must be null or empty to get no rows. If only embedPayload has items, the
        // result is a header and a see-more with nothing between them.
        if (data.items.isNullOrEmpty() && data.embedPayload?.items.isNullOrEmpty()) {
            return adapterItems
        }
        //header
        // The header must come first and see-more last, so that rows sit between them.
        adapterItems.add(AdapterItem(24, HeaderItem(data.total, listType, data.hasContent())))
        // For three items the list holds five rows: header, three items, see-more. Items in
        // embedPayload never become rows.
        data.items?.let {
            for (item in it) {
                adapterItems.add(AdapterItem(18, item))
            }
        }
        adapterItems.add(
            AdapterItem(
                23,
                SeeMoreData(data.links.seeMore, listType, data.hasContent())
            )
        )
        return adapterItems
    }
}
