/*
 * Starts the comment count flow for a row: visible comments ask the fragment's count cache whether
 * to request anew, chaining to CommentCountRequestCallback; otherwise the latest count is fetched
 * directly.
 */
package com.tallatia.editorial.pages.bookmark

import com.zensatix.sdk.api.model.hbeditorial.ArticleData

class CommentsVisibilityCallback(private val holder: BookmarkedArticlesListFragment.ArticleItemViewHolder, private val fragment: BookmarkedArticlesListFragment, private val article: ArticleData): (Boolean) -> Unit {
    override fun invoke(commentsVisible: Boolean) {
        if (commentsVisible) {
            fragment.commentCountCache.shouldMakeRequest(
                article.id,
                CommentCountRequestCallback(holder, fragment, article)
            )
        } else {
            // Hidden comments bypass the cache entirely.
            fragment.getLatestCommentCount(article, holder.numCommentsLabel)
        }
    }
}
