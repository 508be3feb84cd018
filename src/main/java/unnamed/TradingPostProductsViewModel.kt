package unnamed

import androidx.lifecycle.MutableLiveData
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse
import com.zensatix.sdk.clients.ZensatixClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.LinkedList

/**
 * The pages of the trading post's products for TradingPostProductsFragment: product rows (view
 * type 0) and, while the server has a next page, a trailing load-more row (view type 2). The graph
 * does not build it (it is not among the graph's view models): it reads the API client from
 * ApiHolder, as the older list pages do.
 */
class TradingPostProductsViewModel : BaseModel() {

    private val zensatixClient: ZensatixClient get() = ApiHolder.client!!

    val uiState = MutableLiveData(ResponseDataWrapper())

    /** The unfiltered list's first page; a load with no URL goes back to it. */
    var firstPageUrl = ""

    /** The first page of the list shown (filtered or not), which a refresh loads again. */
    private var shownPageUrl = ""
    private var nextPageUrl = ""
    var hasMorePages = false
    var isLoading = false
    var filtered = false

    fun loadFirstPage(url: String) {
        if (url.isNotEmpty()) firstPageUrl = url
        shownPageUrl = firstPageUrl
        load(firstPageUrl)
    }

    fun loadFilteredPage(url: String) {
        shownPageUrl = url
        load(url)
    }

    fun loadMore() {
        if (nextPageUrl.isNotEmpty()) load(nextPageUrl)
    }

    fun refresh() {
        resetPaging()
        load(shownPageUrl)
    }

    /** Empties the list in place, so the adapter reading it shows no rows until the next page. */
    fun resetPaging() {
        uiState.value?.clear()
        nextPageUrl = ""
        hasMorePages = false
    }

    private fun load(url: String) {
        isLoading = true
        zensatixClient.getTradingPostResponse(url).enqueue(object : Callback<GenericTradingPostResponse> {
            override fun onFailure(call: Call<GenericTradingPostResponse>, t: Throwable) {
                isLoading = false
                uiState.value = ResponseDataWrapper(error = t, data = uiState.value?.data ?: LinkedList())
            }

            override fun onResponse(call: Call<GenericTradingPostResponse>, response: Response<GenericTradingPostResponse>) {
                isLoading = false
                val products = response.body()?.products
                if (!response.isSuccessful || products == null) {
                    ApiErrorReporter.reportApiError(response, "getTradingPostResponse")
                    return
                }
                val data = uiState.value?.data ?: LinkedList()
                if (data.isNotEmpty() && data.last.viewType == 2) data.removeLast()
                products.embedPayload?.items?.forEach { data.add(ItemViewObject(TradingPostProductsFragment.PRODUCT_VIEW_TYPE, it)) }
                nextPageUrl = products.links?.next?.url ?: ""
                hasMorePages = nextPageUrl.isNotEmpty()
                if (hasMorePages) data.add(ItemViewObject(2))
                uiState.value = ResponseDataWrapper(data = data)
            }
        })
    }
}
