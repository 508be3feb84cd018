/*
 * Logs a select-article analytics event with the feed slug and the article's index in the adapter
 * snapshot, matched by id; the index is -1 when there is no adapter or no match.
 */
package unnamed

import com.zensatix.sdk.api.model.hbeditorial.ArticleData

internal suspend fun NewsFeedFragment.ArticleSelectionJob(selectedArticle: ArticleData) {
    // Find index in display list
    val index = adapter?.snapshot()?.indexOfFirst { it?.viewObject is ArticleData && (it.viewObject as ArticleData).id == selectedArticle.id } ?: -1

    loggingManagerHelper.analyticsHub.logSelectArticle(
        articleData = selectedArticle,
        position = index,
        feedName = resolveSlug()
    )
}
