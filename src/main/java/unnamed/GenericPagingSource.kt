package unnamed

import androidx.paging.PagingSource
import com.tallatia.editorial.generic.GenericViewModel
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.Slide

/**
 * Makes the data source of a generic list for [url] (a new one on each refresh), with the ad
 * placing of the region's mobile config, and passes what the pages load on to the view model.
 */
class GenericPagingSource(
    private val model: GenericViewModel,
    private val url: String,
    private val showFeatureBanner: Boolean,
    private val tablet: Boolean
) : () -> PagingSource<String, ItemViewObject>, NewsfeedDataSource.NewsfeedListener {

    override fun invoke(): PagingSource<String, ItemViewObject> {
        val config = model.mobileConfigCacheManager.getFoundation()
            ?.getMobileConfigByRegion(Language.fromKey(model.userConfigHelper.getContentRegion()))
        val interval = config?.adInterval?.takeIf { it > 0 } ?: DEFAULT_INTERVAL
        return NewsfeedDataSource(model.zensatixClient, model.loggingManagerHelper, url, null, model.featureConfig,
            showFeatureBanner, tablet, this, false, interval,
            config?.adStartPosition ?: DEFAULT_INTERVAL, config?.isEnableAd == true)
    }

    override fun onResponseLoaded(response: PostsResponse) {
        model.postsLiveData.postValue(response)
    }

    override fun onFeatureBannersLoaded(banners: ArrayList<Slide>, url: String?) {}

    override fun onArticleIndex(position: Int) {
        model.widgetBreakPosition.postValue(position)
    }

    override fun onArticlesLoaded(articles: ArrayList<ArticleData>, firstUrl: String?) {}

    companion object {
        const val DEFAULT_INTERVAL = 5
    }
}
