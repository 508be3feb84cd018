package unnamed

import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import kotlinx.coroutines.CoroutineScope

/** Logs the selection of [selectedArticle] at its position in the adapter's articles, if it is there. */
fun SelectedArticleSuspendLambda(
    adapter: BaseRecyclerViewAdapter,
    selectedArticle: ArticleData
): suspend CoroutineScope.() -> Unit = {
    adapter.articles.indexOfFirst { it.id == selectedArticle.id }.takeIf { it != -1 }?.let { position ->
        logSelectArticle(adapter.viewModel.analytics, selectedArticle, position, adapter.analyticsScreen)
    }
}
