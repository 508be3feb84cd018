/*
 * Handles a trading-post search response for the view model: upcoming and released drops are
 * merged into one result list, recorded as feed parameters and submitted with a URL built from the
 * returned keyword. The existing items list is then rebuilt in place, with a loading item and
 * possibly a popular item at the front, non-empty latest, trending and featured sections next, and
 * the drop lists last, before it is written back to items.
 */
package unnamed

import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostSearchViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostSearchResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import unnamed.ItemViewObject as AdapterItem

class TradingPostSearchCallback(@JvmField val viewModel: TradingPostSearchViewModel) : Callback<TradingPostSearchResponse> {

    /**
     * A network failure changes no view model state.
     */
    override fun onFailure(call: Call<TradingPostSearchResponse>, t: Throwable) {
        viewModel.tag
        t.toString()
    }

    override fun onResponse(call: Call<TradingPostSearchResponse>, response: Response<TradingPostSearchResponse>) {
        with(viewModel) {
            // An unsuccessful response is reported but handling goes on; Retrofit gives it a null
            // body, so the return below ends it.
            if (!response.isSuccessful) { ApiErrorReporter.reportApiError(response, "searchTradingPost"); tag }

            tag; response.body()
            val searchResponse = response.body() ?: return

            searchResponse.drops?.also { drops ->
                val resultList = ArrayList<TradingPostData>()

                // A bucket counts only when its items are non-null and non-empty; otherwise the
                // earlier recentResults or archiveResults value stays in place.
                if (!drops.upcoming?.items.isNullOrEmpty()) {
                    drops.upcoming?.items?.let { resultList.addAll(it) }
                    recentResults.value = drops.upcoming
                }

                if (!drops.released?.items.isNullOrEmpty()) {
                    drops.released?.items?.let { resultList.addAll(it) }
                    archiveResults.value = drops.released
                }

                // The count is upcoming plus released items, e.g. 3 + 2 gives 5.
                stateLazy.value.value = FeedParams(
                    searchResponse.keyword,
                    resultList.size.toLong(),
                    SearchSource.SEARCH_BOX.name.lowercase()
                )

                // Set before the URL below, which reads query rather than the keyword directly.
                query = searchResponse.keyword

                this@with.resultList.value = resultList

                val urlWithParams = searchUrl + SlugUtils.listOf(
                    Pair("s", query)
                )

                submitArticles(resultList, urlWithParams)
            }

            // Runs even when drops is null, and only when items already holds a list.
            items.value?.apply {
                val lastItem = this.lastOrNull()

                // Drop a trailing item of type 2 before the list is rebuilt
                if (this.isNotEmpty() && lastItem?.viewType == 2) {
                    this.removeAt(this.size - 1)
                }

                popularResults.value?.let { popularResults ->
                    (AdapterItem(
                            7,
                            popularResults
                    )).run {
                        if (isEmpty()) add(0, this)
                    }
                }

                loadingState.value?.let {
                    // Inserted at index 0 after the popular item, so the loading item ends up
                    // first.
                    add(0, AdapterItem(
                            4,
                            it
                    ))
                }

                // A section is appended only when its own items or its embedPayload items are
                // non-empty; latest, trending and featured are appended in that order.
                latestResults.value?.takeIf { latestResults ->
                    !latestResults.items.isNullOrEmpty() || latestResults.embedPayload?.items?.isNotEmpty() == true
                }?.let { latestResults ->
                    add(AdapterItem(
                            10,
                            latestResults
                    ))
                }

                trendingResults.value?.takeIf { trendingResults ->
                    !trendingResults.items.isNullOrEmpty() || trendingResults.embedPayload?.items?.isNotEmpty() == true
                }?.let { trendingResults ->
                    add(AdapterItem(
                            11,
                            trendingResults
                    ))
                }

                featuredResults.value?.takeIf { featuredResults ->
                    !featuredResults.items.isNullOrEmpty() || featuredResults.embedPayload?.items?.isNotEmpty() == true
                }?.let { featuredResults ->
                    add(AdapterItem(
                            12,
                            featuredResults
                    ))
                }

                // Drop lists go last, upcoming before released, built from whatever those results
                // hold, which may come from an earlier response.
                recentResults.value?.let {
                    addAll(buildItems(it, DropListType.UPCOMING_DROPS))
                }

                archiveResults.value?.let {
                    addAll(buildItems(it, DropListType.RELEASED_DROPS))
                }

                this.size
                items.value = this
            }
        }
    }
}
