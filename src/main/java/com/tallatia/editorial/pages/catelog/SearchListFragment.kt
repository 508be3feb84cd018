/*
 * Runs a paged article search inside the general article list. triggerSearch stores the query,
 * shows the loading indicators and calls getPostResponse, which fetches page one through the
 * search endpoint in a coroutine and later pages through the stored next-page URL. A first-page
 * result goes to firstPageCallback, which updates paging state, appends new articles, adds ad
 * views and toggles the no-result view. The first page's request and URL are kept so onResume and
 * setFirebaseAnalyticsBundle can report them.
 */
package com.tallatia.editorial.pages.catelog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.R
import com.tallatia.editorial.adInterstitual.ListAd
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.life.HBUtil
import androidx.lifecycle.lifecycleScope
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.clients.ZensatixClient
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.Request

import com.quarelix.android.common.views.CustomDialog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchListFragment : GeneralArticleListFragment() {

    /**
     * Holds the first page's raw request; it stays null until a first-page response arrives, which
     * keeps onResume from sending a screen view before then.
     */
    private var call: Request? = null
    private var query: String? = null
    private var firstPageUrl: String = ""

    override fun getArticleListLayout(): Int {
        return if (isTablet) {
            R.layout.item_newsfeed_tab
        } else {
            R.layout.item_newsfeed_compact
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint && call != null) {
            gaHelper.regularSearchResultScreenView(firstPageUrl)
        }
    }

    /**
     * Needs the fragment's view to exist, since requireView throws without it.
     */
    fun triggerSearch(query: String?) {

        this.query = query
        initLoadingConfig()
        val loadingView = requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)
        loadingView?.let { it.visibility = View.VISIBLE }
        val loadingCircleV = requireView().findViewById<ProgressBar>(R.id.lylib_ui_loading_circle)
        loadingCircleV?.let { it.visibility = View.VISIBLE }
        getPostResponse()
    }

    /**
     * Returns early when there is no query, activity or arguments. AppConfig.isZensaTix picks the
     * client, and currentPage picks between the search endpoint and the stored nextPageUrl.
     */
    override fun getPostResponse() {
        if (query == null)
            return
        val numArticlesToFetch = resources.getInteger(R.integer.num_articles_to_fetch_per_request)
        // Stays empty on page one, because searchFirstPage tracks its own URL once the response
        // arrives.
        var nextPageUrlToBeTracked: String = ""
        if (activity == null || arguments == null) {
            return
        }

        if (AppConfig.isZensaTix) {
            if (currentPage == 1) {
                searchFirstPage(zensatixClient, numArticlesToFetch)
            } else {
                zensatixClient.getPostsResponse(this.nextPageUrl, numArticlesToFetch, getCallback())
                nextPageUrlToBeTracked = this.nextPageUrl ?: ""
            }
        }

        else {

            if (currentPage == 1) {
                searchFirstPage(hypebaeClientV2, numArticlesToFetch)
            } else {
                hypebaeClientV2.getPostsResponse(this.nextPageUrl, numArticlesToFetch, getCallback())
                nextPageUrlToBeTracked = this.nextPageUrl ?: ""
            }
        }

        // Only later pages are tracked here, and only with a non-empty query and a non-empty
        // next-page URL.
        if (query!!.isNotEmpty() && nextPageUrlToBeTracked.isNotEmpty()) {
            gaHelper.trackLoadNextPage(nextPageUrlToBeTracked)

        }

    }

    /**
     * Only an IOException is caught, and it goes to onFailure with a null call. call and
     * firstPageUrl are set before onResume runs, so the screen view carries this search's URL.
     */
    private fun searchFirstPage(client: ZensatixClient, count: Int) {
        val url = mobileConfig.serviceEndpoints.searchUrl
        lifecycleScope.launch {
            val response = try {
                client.getSearchResponse(url, query, count)
            } catch (e: IOException) {
                firstPageCallback.onFailure(null, e)
                return@launch
            }
            call = response.raw().request
            firstPageUrl = call?.url.toString()
            onResume()
            if (!query.isNullOrEmpty()) gaHelper.trackLoadNextPage(firstPageUrl)
            firstPageCallback.onResponse(null, response)
        }
    }

    /**
     * The getter builds a new callback object on each access.
     */
    protected val firstPageCallback: Callback<PostsResponse>
        get() = object : Callback<PostsResponse> {
            override fun onResponse(call: Call<PostsResponse>?, response: Response<PostsResponse>) {
                // An unsuccessful response offers a retry dialog that calls getPostResponse again,
                // and it skips all list updates.
                if (!response.isSuccessful) {
                    activity?.let {
                        CustomDialog(it)
                                .setPositiveButtonText(R.string.retry)
                                .setPositiveAction { getPostResponse() }
                                .show("ERROR", "Failed to search")
                    }
                    return
                }
                if (activity == null) {
                    return
                }
                val search = response.body()


                search?.let {

                    // A present next link sets canLoadMore to true and stores its URL. A missing
                    // one sets canLoadMore to false, so no further pages are requested.
                    val nextPage = it.posts.links.next
                    if (nextPage != null) {
                        canLoadMore = true
                        nextPageUrl = nextPage.url
                    } else {
                        canLoadMore = false
                    }
                    if (it.posts.articles.size == 0) {
                        baseFragmentView!!.findViewById<View>(com.zensatix.editorial.R.id.no_result).visibility = View.VISIBLE
                    } else {
                        val adTargetingListObject = it.adTargetingListObject
                        // The response's showAd is combined with the config's ad switch, and the
                        // list ad view is only created for page one.
                        if (adTargetingListObject?.showAd != null) {
                            shouldShowFeedAd = adTargetingListObject.showAd!!
                            shouldShowFeedAd = shouldShowFeedAd && mobileConfig.isEnableAd
                            if (currentPage == 1 && shouldShowFeedAd && activity != null) {
                                listAdView = ListAd.newAdView(activity!!.applicationContext, adTargetingListObject.toAdRequest(), isTablet, HBUtil.isLandscape(activity!!))
                            }
                        }
                        // The size is taken before appending so updateVideoList gets the start and
                        // count of the added views. For example, 20 views before and 23 after
                        // gives (20, 3).
                        val prevListSize = recyclerViewAdapter!!.itemCount
                        val postArticles = pageTracker.filterOutExistingArticlesFromPostsObject(it.posts.articles)
                        articleList.addAll(postArticles)
                        putAdViewToList(postArticles)
                        updateVideoList(prevListSize, viewList.size - prevListSize)
                        // currentPage only advances when articles came back, so the next
                        // getPostResponse uses the next-page branch.
                        currentPage++
                        baseFragmentView!!.findViewById<View>(com.zensatix.editorial.R.id.no_result).visibility = View.GONE
                    }
                    // Runs for both empty and non-empty results, but not when the body is null.
                    hideAllProgressBar()
                }
            }

            override fun onFailure(call: Call<PostsResponse>?, t: Throwable) {
                // A null or empty query drops the failure without a dialog.
                if (TextUtils.isEmpty(query)) {
                    return
                }
                context?.let {
                    CustomDialog(it)
                            .setPositiveButtonText(R.string.retry)
                            .setPositiveAction { getPostResponse() }
                            .show("ERROR", "Failed to search $query.")
                }
            }
        }

    override fun setFirebaseAnalyticsBundle() {

        FirebaseAnalyticsBundle.apply {
            source1 = Source1Label.Feed.label
            source2 = Source2Label.SearchFeed.label
            // Holds the first page's URL, which is empty until a search has completed.
            source3 = firstPageUrl
        }
    }

    companion object {


        @JvmStatic
        private val TAG = SearchListFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(b: Bundle?): SearchListFragment {
            val sf = SearchListFragment()
            sf.arguments = b
            return sf
        }

    }

}
