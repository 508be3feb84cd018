package unnamed

import androidx.paging.PagingSource
import com.tallatia.editorial.viewmodel.NewsFeedViewModel
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.Slide

/**
 * Makes the feed's data source for [url] (a new one on each refresh), with the ad placing held by
 * the view model, and passes what the pages load on to the view model.
 */
class FeedPagingSourceFactory(
    private val model: NewsFeedViewModel,
    private val url: String,
    private val showFeatureBanner: Boolean,
    private val showTopWidgetBreaks: Boolean,
    private val tablet: Boolean
) : () -> PagingSource<String, ItemViewObject>, NewsfeedDataSource.NewsfeedListener {

    override fun invoke(): PagingSource<String, ItemViewObject> {
        // Breaks and ads are placed at the first position and then every interval articles, as
        // the fragment resolved them into the view model (ExceptionUtils).
        return NewsfeedDataSource(model.zensatixClient, model.loggingManagerHelper, url, null, model.analyticsHelper,
            showFeatureBanner, tablet, this, false, model.adInterval, model.firstAdPosition, model.adsEnabled)
    }

    override fun onResponseLoaded(response: PostsResponse) {
        model.postsResponse.postValue(response)
        response.tabs?.let { model.tabs.postValue(it) }
    }

    override fun onFeatureBannersLoaded(banners: ArrayList<Slide>, url: String?) {
        model.logSlides(banners, url ?: "", banners.isNotEmpty())
    }

    override fun onArticleIndex(position: Int) {
        model.widgetBreakPosition.postValue(position)
    }

    override fun onArticlesLoaded(articles: ArrayList<ArticleData>, firstUrl: String?) {}
}
