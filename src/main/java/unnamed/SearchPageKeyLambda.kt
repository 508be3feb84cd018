package unnamed

import com.tallatia.editorial.viewmodel.NewsFeedViewModel
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

/**
 * Reports a search's pages to its view model: the result count on its search params, the page last
 * loaded as its URL, and an inserted widget break as a changed item of the feed.
 */
fun searchPageKeyLambda(model: NewsFeedViewModel, query: String) = object : SearchPagingSource.PageCallback {
    override fun onSearchResults(total: Int?, keyword: String?) =
        model.updateSearchParams(model.searchParams.value.copy(keyword = keyword ?: query, resultCount = total?.toLong()))

    override fun onArticlesLoaded(articles: ArrayList<ArticleData>, url: String?) {
        model.currentUrl = url ?: model.currentUrl
    }

    override fun onPageChanged(direction: Int) {}

    override fun onWidgetBreakInserted(position: Int) = model.widgetBreakPosition.postValue(position)
}
