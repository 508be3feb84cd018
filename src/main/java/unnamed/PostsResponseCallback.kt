/*
 * Takes one page of posts from a Retrofit call and applies it to a HomeTabFragment. Failures and a
 * missing posts list show the error state. A non-empty page updates paging and ad flags, drops
 * article ids already loaded, sets up widget breaks once, logs analytics, appends to the adapter
 * and advances pageNumber. Each path that gets this far then emits a title event, unless the
 * parent fragment is a HomePageFragment.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tallatia.editorial.EventBus
import com.tallatia.editorial.pages.home_v3.HomePageFragment
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostsResponseCallback(val homeView: HomeTabFragment) : Callback<PostsResponse> {
    override fun onFailure(call: Call<PostsResponse>, t: Throwable) {
        homeView.showError()
    }

    override fun onResponse(call: Call<PostsResponse>,
                            response: Response<PostsResponse>
    ) {
        // Called before any branch, so failures and empty results also leave the loading state.
        homeView.hideLoadingState()
        if (!response.isSuccessful) {
            ApiErrorReporter.reportApiError(response, "getProductInTheNews")
            homeView.showError()
            return
        }
        // Stops once the host activity is gone, so no view is touched after teardown; a null body
        // also returns here and skips the title event.
        if (!homeView.isActivityAlive()) return
        val postsResponse = response.body() ?: return
        if (postsResponse.posts != null) {
            // An empty page shows the no-results view and returns without paging or a title event.
            if (postsResponse.posts.articles.size == 0) {
                homeView.binding?.rlNoResult?.visibility = View.VISIBLE
                homeView.hideLoadingState()

                return
            }
            // ready is true only when the server links a next page; that page's url goes into
            // searchKeyword.
            homeView.ready = postsResponse.posts.links.next != null
            homeView.searchKeyword = postsResponse.posts.links?.next?.url
            postsResponse.adTargetingListObject?.let { adTargetingListObject ->
                adTargetingListObject.showAd?.let { showAd ->
                    homeView.showAds = showAd && AdHelper.shouldShowAds(
                        homeView.getContextSafely(),
                        homeView.settings().adsConfig(),
                        homeView.title
                    )
                    if (homeView.pageNumber == 1) {
                        homeView.adTargetingListObject = adTargetingListObject
                    }
                }
            }
            // Taken before appending, so the adapter call below can start at the old count.
            val previousSize = homeView.adapter!!.itemCount
            val pageTracker =
                homeView.pageTracker
            // keep only articles whose ids have not been loaded before
            val uniqueArticles = synchronized(pageTracker) {
                // The lock on pageTracker keeps the check-and-add of ids in one step; nulls and
                // seen ids, even repeats within this page, are dropped, so ids 5, 5, 6 after 6 was
                // loaded keep one 5.
                val ids = pageTracker.ids as MutableList<Long>
                val list = ArrayList<ArticleData>()
                for (data in postsResponse.posts.articles) {
                    if (data != null && !ids.contains(data.id)) {
                        list.add(data)
                        ids.add(data.id)
                    }
                }
                list
            }
            homeView.articles.addAll(uniqueArticles)

            // Runs only while no breaks exist: the first top break, if present, goes before every
            // regular break, and the last argument says whether a top break was present.
            if (homeView.pagingState.hasNoWidgetBreaks()) {
                val widgetBreaks = arrayListOf<WidgetBreaks>()
                postsResponse.topWidgetBreaks?.firstOrNull()?.let(widgetBreaks::add)
                postsResponse.widgetBreaks?.forEach(widgetBreaks::add)
                if (widgetBreaks.isNotEmpty()) {
                    homeView.pagingState.setup(
                        widgetBreaks,
                        homeView.zensatixClient(),
                        homeView.widgetRepository(),
                        homeView.sectionName ?: "",
                        postsResponse.topWidgetBreaks.isNullOrEmpty().not()
                    )
                }
            }
            // Banners are logged only on the first page, and only while the fragment is resumed
            // and has its secondary state.
            if (homeView.pageNumber == 1) {
                homeView.mobileConfig.featureBanners?.let { banners ->
                    if (homeView.isResumed && homeView.hasSecondaryState) {
                        homeView.viewModel.logSlides(
                            banners,
                            homeView.sectionName,
                            true,
                        )
                    }
                }
            }
            postsResponse.posts.articles?.let {
                homeView.analyticsScreen = "homepage_tabs_${postsResponse.term?.slug ?: homeView.tabName?.lowercase()}"
                homeView.title = postsResponse.term?.name
                homeView.viewModel.articleLoggableHelper.logArticles(it, homeView.sectionName ?: "")
            }
            homeView.appendArticles(uniqueArticles)
            val start = homeView.items.size
            (homeView.binding?.incBaseRecyclerView?.recyclerView as RecyclerView?)?.adapter ?: (homeView.binding?.incBaseRecyclerView?.recyclerView as RecyclerView?)?.setAdapter(
                homeView.adapter
            )
            homeView.adapter?.let { it.a.e(previousSize, start) }
            homeView.hideLoadingState()
            // Incremented last, so the first-page checks above all see 1 during the first
            // response.
            homeView.pageNumber++
        } else {
            // A response without posts shows the error, yet it still falls through to emit the
            // title event.
            homeView.showError()
        }
        val titleEvent = EventBus.HtmlText()

        if (postsResponse.term != null) {
            titleEvent.text = postsResponse.term?.name
        } else {
            val bundle = homeView.arguments
            if (bundle != null && bundle.containsKey("arg_title")) {
                titleEvent.text =
                    bundle.getString("arg_title")
            }
        }

        val parentFragment =
            homeView.parentFragment
        // Emits nothing when the fragment has no parent or sits under a HomePageFragment.
        if (parentFragment != null && parentFragment !is HomePageFragment) {
            EventBus.instance.emitHtml(titleEvent)
        }
    }
}
