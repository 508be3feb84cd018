package com.tallatia.editorial.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.config.AdSettingConfig
import com.zensatix.sdk.api.model.hbeditorial.config.AdSettingNode
import com.zensatix.sdk.clients.ZensatixClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AnalyticsUserTracker
import unnamed.ArticleLoggableViewModel
import unnamed.AuthPreferences
import unnamed.FeedParams
import unnamed.ItemViewObject
import unnamed.ListUpdateSink
import unnamed.SearchRequest
import unnamed.MobileConfigCache
import unnamed.WidgetBreakHelper
import unnamed.ApiErrorReporter

class NewsFeedViewModel(
    val zensatixClient: ZensatixClient,
    val loggingManagerHelper: AnalyticsUserTracker,
    val mobileConfigCacheManager: MobileConfigCache,
    val userConfigHelper: AuthPreferences,
    val analyticsHelper: WidgetBreakHelper,
    articleLoggableHelper: ListUpdateSink,
    featureBannerLoggableHelper: ListUpdateSink
) : ArticleLoggableViewModel(articleLoggableHelper, featureBannerLoggableHelper) {

    var isLoadingMore = false
    var adInterval: Int = 0
    var firstAdPosition: Int = 0
    val feedState = MutableLiveData<PagingData<ItemViewObject>>()
    val tabs = MutableLiveData<ArrayList<MenuItem>>()
    var section: String = ""
    val postsResponse = MutableLiveData<PostsResponse>()
    var adsEnabled = true

    val widgetBreakPosition = MutableLiveData<Int>()

    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    var currentUrl: String = ""

    /**
     * An empty url does not overwrite currentUrl, but the request is still sent with it.
     */
    fun getPostsResponse(url: String) {
        if (url.isNotEmpty()) {
            currentUrl = url
        }
        viewModelScope.launch {
            try {
                // loading is cleared only on a successful response. A thrown exception sets it to
                // true, and an unsuccessful response leaves it unchanged and only reports the
                // error.
                val retrofitResponse = zensatixClient.getNewsFeedResponse(url, 36)
                if (retrofitResponse.isSuccessful) {
                    loading.setValue(false)
                    val response = retrofitResponse.body()

                    // A null body leaves postsResponse and tabs as they were.
                    if (response != null) {
                        postsResponse.setValue(response)
                        val responseTabs = response.tabs
                        // A response without tabs keeps the tabs already held.
                        if (responseTabs != null) {
                            tabs.setValue(responseTabs)
                        }
                    }
                } else {
                    ApiErrorReporter.reportApiError(retrofitResponse, "getNewsFeedResponse")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                loading.setValue(true)
            }
        }
    }

    fun loadUrl(url: String) = getPostsResponse(url)

    /**
     * Nothing in the feed reads the scroll position back, so it is not kept here.
     */
    fun updateScrollPosition(position: Int, page: Int, positionInPage: Int, firstPage: Int?) {
    }

    /**
     * Both lazies are first touched when searchParams is read, so the initial FeedParams is created at
     * that point. searchParams only exposes a read-only view of that flow.
     */
    private val stateLazy = lazy { MutableStateFlow(FeedParams("", null, "")) }
    private val searchParamsLazy = lazy { stateLazy.value.asStateFlow() }

    val searchParams: StateFlow<FeedParams>
        get() = searchParamsLazy.value

    /** Sets the params of a new search: its keyword and how it was started. */
    fun updateSearchParams(params: FeedParams) {
        stateLazy.value.value = params
    }

    /** Ad placement of the feed (FeedConfigs): the device class's, and the list and grid layouts'. */
    var pageConfig: AdSettingConfig? = null
    var listConfig: AdSettingNode? = null
    var gridConfig: AdSettingNode? = null

    /** True until the first page has loaded; the search list then scrolls to the top once. */
    var isInitialLoad = true
    var filter: String? = null
    private val request = MutableStateFlow(SearchRequest())

    fun getRequestFlow(): StateFlow<SearchRequest> = request.asStateFlow()

    fun updateRequest(searchRequest: SearchRequest) {
        request.value = searchRequest
    }

    /** 0 when a load has ended without error, which clears loading; any other state sets it. */
    fun updateLoadState(state: Int) = loading.setValue(state != 0)
}
