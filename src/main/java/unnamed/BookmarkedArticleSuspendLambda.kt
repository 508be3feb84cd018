package unnamed

import androidx.paging.filter
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import kotlinx.coroutines.CoroutineScope

/** Logs the selection of the bookmarked [selectedArticle] at [index]. */
fun BookmarkedArticleSuspendLambda(
    fragment: BookmarkedArticleListFragmentV2,
    selectedArticle: ArticleData,
    index: Int
): suspend CoroutineScope.() -> Unit = {
    // The current state of the bookmarked articles
    val currentArticles = fragment.viewModel.state.value.value

    currentArticles?.let {
        it.filter { item ->
            item.viewType == 0 && (item.viewObject as ArticleData).id == selectedArticle.id
        }
        // Logs whenever the current state is non-null, using the caller's index and the screen
        // label "bookmarks".
        logSelectArticle(fragment.loggingManagerHelper.analytics, selectedArticle, index, "bookmarks")
    }
}
