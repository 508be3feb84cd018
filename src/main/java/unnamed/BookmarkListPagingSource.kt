/*
 * Pages a user's bookmarked articles for the Paging library. The first request uses the user id,
 * and each later request uses the next-link URL from the previous page as its key. Each successful
 * page is passed to ArticlesListener first, then wrapped as adapter items, with an ad-targeting
 * item inserted at the interval AdInterval gives. Unsuccessful responses, a missing posts body and
 * thrown exceptions all become LoadResult.Error.
 */
package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.clients.ZensatixClient
import retrofit2.Response
import unnamed.ItemViewObject as AdapterItem

class BookmarkListPagingSource(private val zensatixClient: ZensatixClient,
                               private val userId: String?,
                               private val articlesListener: ArticlesListener,
                               private val adsEnabled: Boolean
                               ): PagingSource<String, AdapterItem>() {

    /**
     * Holds the next-page URL from the latest page that had posts and becomes that page's nextKey,
     * so a null value ends paging.
     */
    private var nextUrl: String? = null


    /**
     * Receives each page's raw articles and its self URL before they are wrapped for the adapter.
     */
    interface ArticlesListener {
        fun onArticlesLoaded(articles: List<ArticleData>, selfUrl: String?)
    }

    /**
     * Refresh restarts from the first page, not from the
     * visible position.
     */
    override fun getRefreshKey(state: PagingState<String, AdapterItem>): String ? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, AdapterItem> {
        try {
            var response: Response<PostsResponse>
            // A null or empty key means the first page, requested by user id. Later keys are the
            // next-page URLs and go through the same client call.
            if(params.key.isNullOrEmpty()){
                response = zensatixClient.getBookmarksWithCallback(userId)

            }else { response = zensatixClient.getBookmarksWithCallback(params.key)}
            if(response.isSuccessful){
                val posts = response.body()?.posts
                if(posts != null){
                    nextUrl = posts.links.next?.url
                    articlesListener.onArticlesLoaded(posts.articles, posts.links.self.url)
                    val adapterItemList: MutableList<AdapterItem> = mutableListOf()
                    // Counts the articles added since the last ad slot
                    var index = 0
                    // With an interval of 3 and six articles, the ad item goes before the fourth
                    // article only, because index resets to 0 there. If adTargeting is null, index
                    // still resets but no ad item is added.
                    if (!posts.articles.isNullOrEmpty() && posts.articles != null) {
                        for (article in posts.articles) {
                            if(index == AdInterval.getInterval(adsEnabled)){
                                index = 0
                                val adTargeting = response.body()?.adTargetingListObject
                                if (adTargeting != null) {
                                    // type 1: ad slot
                                    adapterItemList.add(
                                        AdapterItem(1, adTargeting)
                                    )
                                }
                            }
                            // type 0: article
                            adapterItemList.add(
                                AdapterItem(0, article)
                            )
                            index += 1
                        }
                    }
                    // prevKey is always null, so paging only moves forward.
                    return LoadResult.Page(
                        data = adapterItemList, prevKey = null, nextKey = nextUrl
                    )
                } else {
                    return LoadResult.Error(
                        throwable = Throwable(response.errorBody()?.toString())
                    )
                }
            }else{
                // Only unsuccessful HTTP responses are reported here. A successful response with
                // no posts returns an error without being reported.
                ApiErrorReporter.reportApiError(response, "getBookmarks")
                return LoadResult.Error(throwable = Throwable(response.errorBody()?.toString()))
            }
        } catch (e: Exception) {
            return LoadResult.Error(
                throwable = e
            )
        }
    }

}
