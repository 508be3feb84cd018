/*
 * Called with the cache's verdict, it either fetches the article's latest comment count through
 * the fragment or reads the cached count into the holder's label.
 */
package com.tallatia.editorial.pages.bookmark

import com.zensatix.sdk.api.model.hbeditorial.ArticleData

class CommentCountRequestCallback(private val holder: BookmarkedArticlesListFragment.ArticleItemViewHolder, private val fragment: BookmarkedArticlesListFragment, private val article: ArticleData): (Boolean) -> Unit {
    override fun invoke(shouldMakeRequest: Boolean) {
        if( shouldMakeRequest ) {
            fragment.getLatestCommentCount(article, holder.numCommentsLabel)
        } else {
            // Cached path: the cache answers for this article id, and CommentCountLabelUpdater
            // shows the result.
            fragment.commentCountCache.getCommentCountById(
                article.id,
                CommentCountLabelUpdater(holder)
            )
        }
    }
}
