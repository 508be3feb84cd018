package unnamed

import com.zensatix.sdk.api.model.hbeditorial.ArticleData

/**
 * Every action carries its target article. Only ArticleClick also carries the item's index.
 */
sealed class ArticleAction(open val article: ArticleData) {
    data class ArticleClick(override val article: ArticleData, val index: Int) : ArticleAction(article = article)
    data class CategoryLabelClick(override val article: ArticleData) : ArticleAction(article = article)
    data class BookmarkClick(override val article: ArticleData) : ArticleAction(article = article)
    data class ShareClick(override val article: ArticleData) : ArticleAction(article = article)
}
