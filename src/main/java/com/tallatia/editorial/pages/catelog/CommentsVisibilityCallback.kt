/*
 * Decides how an article row gets its comment count: from the fragment's comment-count cache when
 * the cache allows it, otherwise by requesting the latest count through the fragment. Both cache
 * calls answer through callbacks, so the label is filled asynchronously.
 */
package com.tallatia.editorial.pages.catelog

import com.zensatix.sdk.api.model.hbeditorial.ArticleData

class CommentsVisibilityCallback(private val holder : GeneralArticleListFragment.ArticleItemViewHolder, private val article: ArticleData) : Function1<Boolean, Unit> {

    override fun invoke(shouldRequest: Boolean) {
        if (shouldRequest) {
            // ask the cache whether the latest comment count has to be requested
            holder.fragment.commentCountCache.shouldMakeRequest(article.id) { shouldRequestLatest ->
                if (shouldRequestLatest) {
                    holder.fragment.getLatestCommentCount(article, holder.numCommentsLabel)
                }
                else {
                    // show the cached comment count
                    holder.fragment.commentCountCache.getCommentCountById(article.id) { items ->
                        holder.numCommentsLabel?.text = (items[0].commentCount?: 0).toString()
                    }
                }
            }
        }
        else {
            // When shouldRequest is false the cache is bypassed and the latest count is always
            // requested.
            holder.fragment.getLatestCommentCount(article, holder.numCommentsLabel)
        }
    }
}
