package unnamed

import com.zensatix.sdk.api.model.hbeditorial.ArticleData

/**
 * Every action carries its target article. Only OnArticleClick also carries the item's index.
 */
sealed class ArticleAction(open val article: ArticleData) {
    data class OnArticleClick(override val article: ArticleData, val index: Int) : ArticleAction(article = article)
    data class OnCategoryLabelClick(override val article: ArticleData) : ArticleAction(article = article)
    data class OnBookmarkClick(override val article: ArticleData) : ArticleAction(article = article)
    data class OnShareClick(override val article: ArticleData) : ArticleAction(article = article)
}
