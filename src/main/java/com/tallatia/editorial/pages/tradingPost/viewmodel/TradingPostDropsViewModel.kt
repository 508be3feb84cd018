/*
 * Fetches pages of trading post drops through apiHolder() and exposes them as LiveData. loadDrops
 * and loadPage each choose an endpoint, post it to currentUrl and enqueue a Retrofit call. On a
 * successful response with items, the items go into the pages map under key 18, their count is
 * added to receivedItemCount, and they become the items value. Reassigning pages then fires the
 * observer registered in init, which appends every non-null map entry to productsState's list.
 * loadMore switches between the two loaders on hasPendingRefresh.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import com.quarelix.android.common.BaseViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiErrorReporter
import unnamed.ItemViewObject
import unnamed.ListUpdateSink
import unnamed.MobileConfigCache
import androidx.lifecycle.MutableLiveData
import unnamed.ResponseDataWrapper

/**
 * View model for UI component that shows a list of Trading Post product drops
 */
class TradingPostDropsViewModel(
        mobileConfigCacheManager: MobileConfigCache,
        articleLoggableHelper: ListUpdateSink
) : BaseViewModel(articleLoggableHelper) {
    // Whether more pages can be loaded or not
    var hasMore = false

    // Whether page is loading or not
    var isLoading = false

    /**
     * When true, loadMore calls loadDrops(null) instead of loadPage().
     */
    var hasPendingRefresh = false

    // Url of page one, cached when the first page is loaded (the base's pageOneUrl under this name)
    var firstPageUrl: String by this::pageOneUrl

    var selectedYear = -1
    var selectedMonth = -1
    var selectedDay = -1

    /**
     * The init observer treats this value as a LinkedHashMap<Int, Any?> of page key to payload.
     */
    val pages = MutableLiveData(tempHashMap())
    /**
     * Each LiveData is built by its factory object on first access: items starts at null, both
     * counts start at 0 and currentUrl starts at "".
     */
    private val items = lazy(DropsItemsLiveDataFactory)
    private val receivedItemCount = lazy(PageIndexLiveDataFactory)
    private val itemCount = lazy(ItemCountLiveDataFactory)
    private val currentUrl = lazy(CurrentUrlLiveDataFactory)

    init {
        // Runs only when productsState already holds a data list. Null entries are skipped, and
        // list entries are flattened, so {18: [a, b]} appends ItemViewObject(18, a) and then
        // ItemViewObject(18, b).
        productsState.addSource(pages, FunctionObserver<LinkedHashMap<Int, Any?>> { map ->
            productsState.value?.data?.let { list ->
                map?.map { (index, any) ->
                    any?.let {
                        if(any is ArrayList<*>){
                            any.map {
                                list.add(ItemViewObject(index, it))
                            }
                        } else {
                            list.add(ItemViewObject(index, any))
                        }
                    }
                }
                productsState.value = ResponseDataWrapper(data = list)
            }
        })
    }

    /**
     * The URL choice has this order: a non-empty initialUrl, then a non-empty url argument, then a
     * non-empty nextPageUrl, then firstPageUrl. With initialUrl "", url null and nextPageUrl "",
     * the request goes to firstPageUrl.
     */
    fun loadDrops(url: String?) {
        isLoading = true
        val finalEndpoint = if(initialUrl.isNotEmpty()){
            initialUrl
        } else when {
            url.isNullOrEmpty() -> {
                if(nextPageUrl.isNotEmpty()){
                    nextPageUrl
                }
                else {
                    firstPageUrl
                }
            }
            else -> url
        }
        // postValue hands the value to the main thread, so currentUrl updates after this call
        // returns.
        currentUrl.value.postValue(finalEndpoint)
        apiHolder().getTradingPostResponse(finalEndpoint).enqueue(object : Callback<GenericTradingPostResponse> {
            override fun onFailure(call: Call<GenericTradingPostResponse>, t: Throwable) {
                // Replaces productsState with a wrapper built only from the error, rather than
                // copying the existing state as loadPage does.
                productsState.value = ResponseDataWrapper(error = t)
            }

            override fun onResponse(call: Call<GenericTradingPostResponse>, response: Response<GenericTradingPostResponse>) {
                // On an error status, the request URL is passed to setRequestUrl and pages stays
                // as it was.
                if(response.isSuccessful.not()){
                    ApiErrorReporter.reportApiError(response, "getTradingPostResponse")
                    setRequestUrl(call.request().url.toString())
                    return
                }
                response.body()?.apply {
                    pages.value?.apply {
                        drops?.let { dropsContainer ->
                            // Cache the url of the first page
                            if (dropsContainer.page == 1) {
                                // Through the delegate, this writes the base's pageOneUrl.
                                firstPageUrl = call.request().url.toString()
                            }
                            // Only update when the embed payload has items to render
                            if (dropsContainer.embedPayload?.items.isNullOrEmpty()) {
                                // No items, invalid
                            } else {
                                hasMore = dropsContainer.links?.next != null
                                // An empty nextPageUrl makes a later loadDrops(null) fall back to
                                // firstPageUrl.
                                nextPageUrl = dropsContainer.links?.next?.url ?: ""
                                dropsContainer.embedPayload?.items?.let { items ->
                                    put(18, items)
                                    // From 0,
                                    // pages of 20 and 15 items leave it at 35. If it were null, it
                                    // would stay null.
                                    receivedItemCount.value.value = receivedItemCount.value.value?.plus(items.size)
                                    // Only the latest page is set here; receivedItemCount is what
                                    // accumulates.
                                    getItems().value = items
                                }
                            }
                        }
                        // Without drops or items, key 18 is set to null so the observer skips it.
                        if (drops?.embedPayload?.items.isNullOrEmpty()) put(18, null)
                        // Assigning the same map instance still notifies observers, and that
                        // notification drives the init observer.
                        pages.value = this
                    }
                    // Reached only when the body is non-null.
                    isLoading = false
                }
            }
        })
    }

    /**
     * The first call creates the LiveData.
     */
    fun getReceivedItemCount() = receivedItemCount.value

    /** The next page, of the filtered list while a filter is on. */
    fun loadMore() = if (hasPendingRefresh) loadDrops(null) else loadPage()

    fun getItems() = items.value

    fun getItemCount() = itemCount.value

    /**
     * Both counts go back to 0 and items to null, so the next page's size starts a new total.
     */
    fun reset() {
        clearState()
        receivedItemCount.value.value = 0
        itemCount.value.value = 0
        getItems().value = null
    }

    /**
     * The wrapper's own clear() runs only when productsState has a value.
     */
    fun clearCache() {
        productsState.value?.apply {
            clear()
        }
        // Sets every entry in the map returned by tempHashMap() to null and keeps its keys.
        tempHashMap().entries.map { it.setValue(null) }
        initialUrl = ""
        // With both URLs empty, the next loadDrops(null) requests firstPageUrl.
        nextPageUrl = ""
    }



    fun loadPage(url: String = "") {
        isLoading = true
        // Unlike loadDrops, the endpoint comes entirely from buildRequestUrl.
        val finalEndpoint = buildRequestUrl(url)
        currentUrl.value.postValue(finalEndpoint)
        apiHolder().getTradingPostResponse(finalEndpoint).enqueue(object : Callback<GenericTradingPostResponse> {
            // A failure ends loading and passes the error to productsState; the rows already
            // loaded stay.
            override fun onFailure(call: Call<GenericTradingPostResponse>, t: Throwable) {
                isLoading = false
                productsState.value = productsState.value?.copy(error = t)
            }

            override fun onResponse(call: Call<GenericTradingPostResponse>, response: Response<GenericTradingPostResponse>) {
                if(response.isSuccessful.not()){
                    ApiErrorReporter.reportApiError(response, "getTradingPostResponse")
                    setRequestUrl(call.request().url.toString())
                    return
                }
                // After a successful status, an empty string goes to setRequestUrl, while the
                // error path passes the request URL.
                setRequestUrl("")
                response.body()?.apply {
                    pages.value?.apply {
                        drops?.let { dropsContainer ->
                            // Cache the url of the first page
                            if (dropsContainer.page == 1) {
                                // Same field that firstPageUrl delegates to.
                                pageOneUrl = call.request().url.toString()
                            }
                            // Only update when the embed payload has items to render
                            if (dropsContainer.embedPayload?.items.isNullOrEmpty()) {
                                // No items, invalid
                            } else {
                                hasMore = dropsContainer.links?.next != null
                                nextPageUrl = dropsContainer.links?.next?.url ?: ""

                                dropsContainer.embedPayload?.items?.let { items ->
                                    put(18, items)
                                    receivedItemCount.value.value = receivedItemCount.value.value?.plus(items.size)
                                    getItems().value = items
                                    // Only loadPage forwards a page, with its endpoint, to
                                    // listUpdateSink.
                                    listUpdateSink.addPage(items, finalEndpoint)
                                }

                            }
                        }
                        // Cleared only when both the body and pages.value are non-null.
                        isLoading = false
                        // Same as in loadDrops: no items leaves key 18 null.
                        if (drops?.embedPayload?.items.isNullOrEmpty()) put(18, null)
                        // Reassigning pages triggers the init observer.
                        pages.value = this
                    }
                }
            }
        })
    }

}
