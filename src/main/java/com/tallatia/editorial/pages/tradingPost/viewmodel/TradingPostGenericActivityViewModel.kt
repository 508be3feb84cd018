/*
 * Loads trading post pages over the network and turns them into one growing list of view rows.
 * loadTradingPost picks a url and enqueues the request. On success it writes each page's items
 * into sectionsSource under a per-section key, then emits sectionsLiveData again. The mediator set
 * up in init reacts to that emission by walking every section in map order and appending its items
 * to the list held in stateLiveData. Paging state (firstPageUrl, nextPageUrl, retryUrl,
 * hasNextPage) is written by the callback and read by the next call to loadTradingPost, so each
 * call depends on what the previous response left behind.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import androidx.fragment.app.Fragment
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import com.zensatix.sdk.clients.ZensatixClient
import retrofit2.Call
import retrofit2.Response
import java.util.LinkedHashMap
import unnamed.ApiErrorReporter
import unnamed.ArticleLoggableViewModel
import unnamed.ItemViewObject
import unnamed.ListUpdateSink
import unnamed.ResponseDataWrapper
import unnamed.TradingPostGenericFragment
import unnamed.TradingPostProductDetailFragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

class TradingPostGenericActivityViewModel(val zensatixClient: ZensatixClient, articleLoggableHelper: ListUpdateSink) :
        ArticleLoggableViewModel(articleLoggableHelper, null) {

    var responseLiveData: MutableLiveData<GenericTradingPostResponse?> = MutableLiveData()
    /**
     * Holds the accumulated row list; a network failure replaces it with a wrapper built only from
     * the error.
     */
    val stateLiveData = MediatorLiveData<ResponseDataWrapper>()
    var sectionType = ""
    var retryUrl = ""
    var firstPageUrl = ""
    var nextPageUrl = ""
    /**
     * Set to the list fragment on any page-1 response and to the detail fragment when the body has
     * a product or drop; the detail assignment runs later, so it wins when both apply.
     */
    val navigationTarget = MutableLiveData<Class<out Fragment>>()
    val itemsLiveData by lazy(NullLiveDataFactory)
    val itemCountLiveData by lazy(ZeroIntLiveDataFactory)
    val shownItemCountLiveData by lazy(PageZeroLiveDataFactory)
    private val urlLiveData by lazy(EmptyStringLiveDataFactory)
    /**
     * Keys assigned later (0 for products, 14 for highlights, 18 for drops) go to the end of the
     * map, so their items follow the default sections; reassigning a key keeps its first position.
     */
    internal val sectionsSource: LinkedHashMap<Int, Any?> by lazy(DefaultSectionsFactory)
    /**
     * Wraps the same map instance, so writes to sections in the callback change this value before
     * it is emitted.
     */
    val sectionsLiveData = MutableLiveData(sectionsSource)
    var isLoading = false
    var hasDrops = false
    val logTag = "TradingPostGenericActivityViewModel"
    var hasNextPage = false

    init {
        // Gives the mediator a wrapper to read from on its first emission.
        stateLiveData.value = ResponseDataWrapper()

        stateLiveData.addSource(sectionsLiveData) { map ->
            map.entries.map { entry ->
                entry.value?.let { sectionContent ->
                    val loadedItems = stateLiveData.value?.data
                    // With no data in the wrapper, nothing is appended and the state is left as it
                    // is.
                    loadedItems?.let {
                        // View type 2 is the trailing loading row; drop it before appending new items
                        if (it.isNotEmpty()) {
                            val mostRecentItem = it.last
                            if (mostRecentItem.viewType == 2) {
                                it.removeLast()
                            }
                        }

                        // Only list values add rows, one per element, tagged with the section key;
                        // any other non-null value adds nothing here.
                        when (sectionContent) {
                            is ArrayList<*> -> {
                                sectionContent.map { item ->
                                    it.add(ItemViewObject(entry.key, item))
                                }
                            }
                        }

                        // Key 4 is the only section that can add its own value as a row, and only
                        // when no rows exist yet.
                        if (entry.key == 4 && it.isEmpty()) {
                            it.add(ItemViewObject(entry.key, entry.value))
                        }

                        // The loading row is stripped before each section and added again after
                        // it, so a pass ends with a single trailing loading row when hasNextPage
                        // is true.
                        if (hasNextPage) {
                            it.add(ItemViewObject(2))
                        }

                        // A new wrapper around the same list is set for every non-null section, so
                        // observers can see several emissions in one pass.
                        stateLiveData.value = ResponseDataWrapper(data = it)
                        it
                    }

                }

            }
        }
    }

    /**
     * Example: with retryUrl empty, url null, nextPageUrl empty and firstPageUrl set, the first
     * page is requested again; a non-empty retryUrl overrides even an explicit url.
     */
    fun loadTradingPost(url: String?) {
        isLoading = true

        // A failed request is retried first, then an explicit url, then the next page, then the last first page
        val checkUrl = when {
            retryUrl.isNotEmpty() -> {
                retryUrl
            }
            url.isNullOrEmpty() -> {
                when {
                    nextPageUrl.isNotEmpty() -> {
                        nextPageUrl
                    }
                    else -> firstPageUrl
                }
            }
            else -> {
                url
            }
        }

        // postValue delivers the url later on the main thread, unlike the setValue calls in the
        // callback, which rely on Retrofit running callbacks on the main thread on Android.
        urlLiveData.postValue(checkUrl)


        zensatixClient.getTradingPostResponse(checkUrl).enqueue(object : retrofit2.Callback<GenericTradingPostResponse> {
            override fun onFailure(call: Call<GenericTradingPostResponse>, t: Throwable) {
                // Unlike an HTTP error response, a network failure does not set retryUrl.
                stateLiveData.value = ResponseDataWrapper(error = t)
            }

            override fun onResponse(call: Call<GenericTradingPostResponse>, response: Response<GenericTradingPostResponse>) {
                when {
                    response.isSuccessful -> {
                        retryUrl = ""
                        responseLiveData.value = response.body()

                        response.body()?.let {

                            sectionsLiveData.value?.let { sections ->
                                it.products?.let { products ->
                                    sectionType = "Products"

                                    // The page-1 url becomes the fallback for loads that have no
                                    // explicit url and no next page.
                                    if (products.page == 1) {
                                        firstPageUrl = call.request().url.toString()
                                        navigationTarget.value = TradingPostGenericFragment::class.java
                                    }

                                    if (products.embedPayload?.items?.isNotEmpty() == true) {
                                        // A page with no next link sets nextPageUrl to empty, so a
                                        // later load with no url goes back to firstPageUrl; an
                                        // empty page leaves the previous page's values in place.
                                        hasNextPage = products.links?.next != null
                                        nextPageUrl = products.links?.next?.url ?: ""
                                        // Each page replaces the section's previous list; rows
                                        // already shown remain because the mediator appends rather
                                        // than rebuilds.
                                        sections[0] = products.embedPayload?.items ?: arrayListOf<TradingPostData>()
                                    }

                                }

                                it.highlights?.let { highlights ->
                                    sectionType = "Highlights"

                                    if (highlights.page == 1) {
                                        firstPageUrl = call.request().url.toString()
                                        navigationTarget.value = TradingPostGenericFragment::class.java
                                    }

                                    if (highlights.embedPayload?.items?.isNotEmpty() == true) {
                                        hasNextPage = highlights.links?.next != null
                                        nextPageUrl = highlights.links?.next?.url ?: ""
                                        sections[14] = highlights.embedPayload?.items
                                                ?: arrayListOf<TradingPostData>()
                                    }
                                }

                                // When a body carries more than one of products, highlights and
                                // drops, the later block overwrites sectionType, hasNextPage and
                                // nextPageUrl, so drops win over highlights and highlights over
                                // products.
                                it.drops?.let { drops ->
                                    hasDrops = true
                                    sectionType = "Drops"

                                    if (drops.page == 1) {
                                        firstPageUrl = call.request().url.toString()
                                        navigationTarget.value = TradingPostGenericFragment::class.java
                                    }

                                    if (drops.embedPayload?.items?.isNotEmpty() == true) {
                                        hasNextPage = drops.links?.next != null
                                        nextPageUrl = drops.links?.next?.url ?: ""
                                        // Drop pages also add to the running count (pages of 20
                                        // and 15 items give 35), publish the latest page on its
                                        // own and register it with the logging helper under the
                                        // requested url.
                                        sections[18] = drops.embedPayload?.items?.also { list ->
                                            itemCountLiveData.value = itemCountLiveData.value?.plus(list.size)
                                            itemsLiveData.value = list
                                            articleLoggableHelper.addPage(list, checkUrl)
                                        } ?: arrayListOf<TradingPostData>()
                                    }
                                }

                                if (it.product != null || it.drop != null) {
                                    if (it.drop != null) {
                                        hasDrops = true
                                    }
                                    navigationTarget.value = TradingPostProductDetailFragment::class.java
                                }

                                it.term?.let { term ->
                                    val title = term.title ?: term.name
                                    val details = term.description
                                }

                                // Emitting the map again triggers the append logic set up in init,
                                // so only a page with items emits it: an empty page would append
                                // the sections already shown a second time.
                                if (listOf(it.products, it.highlights, it.drops).any { page -> page?.embedPayload?.items?.isNotEmpty() == true }) {
                                    sectionsLiveData.value = sections
                                }
                            }
                            // isLoading is reset only here, after a successful response with a
                            // body.
                            isLoading = false

                        }
                    }
                    else -> {
                        ApiErrorReporter.reportApiError(response, "getTradingPostResponse")
                        // Later loads request this url again, whatever url is passed to them,
                        // until one succeeds.
                        retryUrl = call.request().url.toString()
                    }
                }
            }


        })
    }

    /**
     * These objects serve as lazy initializers, so each view model instance creates its own
     * LiveData on first access.
     */
    object ZeroIntLiveDataFactory : Function0<MutableLiveData<Int?>> {
        override fun invoke() = MutableLiveData<Int?>(0)
    }

    object NullLiveDataFactory : Function0<MutableLiveData<ArrayList<TradingPostData>?>> {
        override fun invoke() = MutableLiveData<ArrayList<TradingPostData>?>(null)
    }

    object EmptyStringLiveDataFactory : Function0<MutableLiveData<String?>> {
        override fun invoke() = MutableLiveData<String?>("")
    }

    object PageZeroLiveDataFactory : Function0<MutableLiveData<Int?>> {
        override fun invoke() = MutableLiveData<Int?>(0)
    }

    // Initial section keys; their insertion order decides the order in which items are appended
    object DefaultSectionsFactory : Function0<LinkedHashMap<Int, Any?>> {
        override fun invoke(): LinkedHashMap<Int, Any?> {
            // Every default key starts null, and the mediator skips null values, so these sections
            // add no rows until something is assigned to them.
            val map = LinkedHashMap<Int, Any?>()
            map[7] = null
            map[4] = null
            map[10] = null
            map[11] = null
            map[12] = null
            map[13] = null
            map[20] = null
            map[16] = null
            return map
        }
    }
}
