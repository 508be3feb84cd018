/*
 * Retrofit callback that turns a brand's trading-post response into view-model state. Transport
 * failures and unsuccessful responses post an error wrapper to stateLiveData; unsuccessful ones
 * also report the error and record the request URL. A successful body merges upcoming and released
 * drop items into one list and adds their counts to receivedItemCount. It also stores each
 * non-empty group in slots 13 and 20 of the tab selection, then pushes the list to
 * lastLoadedDrops, loadedDrops and submitArticles.
 */
package unnamed

import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostBrandResponse
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TradingPostBrandCallback(
    val viewModel: TradingPostByBrandViewModel,
    TAG: String?,
    val brandSlug: String
) : Callback<TradingPostBrandResponse> {
    override fun onFailure(call: Call<TradingPostBrandResponse>, t: Throwable) {
        viewModel.stateLiveData.setValue(ResponseDataWrapper(t))
    }

    override fun onResponse(
        call: Call<TradingPostBrandResponse>,
        response: Response<TradingPostBrandResponse>
    ) {
        // isSuccessful is true only for HTTP status codes 200 to 299.
        if (!response.isSuccessful) {
            ApiErrorReporter.reportApiError(response, "getTradingPostBrandResponse")
            viewModel.requestUrl = call.request().url.toString()
            viewModel.stateLiveData.setValue(
                ResponseDataWrapper(
                    Throwable("Failed to load. \nError: " + response.code())
                )
            )
            return
        }
        val body: TradingPostBrandResponse? = response.body()
        body?.let { brandResponse ->
            call.request().url.toString()
            val currentTabsSelection = viewModel.tabSelectionsLiveData.value
            // Without a current tab selection the whole body is dropped and no state is posted.
            if (currentTabsSelection != null) {
                brandResponse.drops?.let { tradingPostDrops ->
                    val upcomingItems = tradingPostDrops.upcoming
                    val upcomingList: ArrayList<TradingPostData> = ArrayList()
                    // A null or empty upcoming group is neither counted nor stored in the tab
                    // selection.
                    val hasUpcoming: Boolean = upcomingItems?.items?.isNotEmpty() == true
                    if (hasUpcoming) {
                        upcomingItems?.items?.let { upcoming ->
                            viewModel.receivedItemCount.value =
                                viewModel.receivedItemCount.value?.plus(upcoming.size)
                            upcomingList.addAll(upcoming)
                        }

                        currentTabsSelection[13] =
                            tradingPostDrops.upcoming
                    }
                    val releasedItems = tradingPostDrops.released
                    val hasReleased = releasedItems?.items?.isNotEmpty() == true
                    if (hasReleased) {
                        releasedItems?.items?.let { released ->
                            viewModel.receivedItemCount.value =
                                viewModel.receivedItemCount.value?.plus(released.size)
                            // Released items are appended after upcoming ones, so upcoming entries
                            // always come first in lastLoadedDrops and in the submitted articles.
                            upcomingList.addAll(released)
                        }

                        currentTabsSelection[20] =
                            releasedItems
                    }

                    viewModel.lastLoadedDrops.value = upcomingList
                    viewModel.loadedDrops.value.apply {
                        // Items are appended only when loadedDrops already holds a list.
                        this?.addAll(upcomingList)
                    }
                    viewModel.submitArticles(
                        upcomingList, brandSlug
                    )
                }
                // Reassigning the same mutated object makes LiveData notify its observers of the
                // in-place changes.
                viewModel.tabSelectionsLiveData.value = currentTabsSelection
            }
        }
    }
}
