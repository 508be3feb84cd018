package unnamed

import com.zensatix.sdk.api.model.hbeditorial.ArticleData

private suspend fun NewsFeedFragment.ArticleSelectionJob(selectedArticle: ArticleData) {
    // Find index in display list
    val index = viewModel.items.indexOfFirst { it is ArticleData && it.id == selectedArticle.id }

    loggingManagerHelper.logger.logSelectArticle(
        article = selectedArticle,
        position = index,
        slug = resolveSlug()
    )
}
