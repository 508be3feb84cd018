package unnamed

import com.tallatia.editorial.viewmodel.NewsFeedViewModel

class NewsFeedDataSourceFactory(
    private val model: NewsFeedViewModel,
    private val baseUrl: String,
    private val query: String,
    private val isTablet: Boolean,
) : () -> SearchPagingSource {
    /**
     * Builds a new paging source on every call. It reads the model's adInterval and adsEnabled at
     * that moment, so later changes reach only sources created afterwards.
     */
    override fun invoke(): SearchPagingSource {
        return SearchPagingSource(
            model.zensatixClient,
            model.loggingManagerHelper,
            baseUrl,
            query,
            model.analyticsHelper,
            searchPageKeyLambda(model, query),
            isTablet,
            model.adInterval,
            model.adsEnabled,
        )
    }
}
