/*
 * Callback that fills a row's comment count label, either through the fragment's comment count
 * cache or by asking the fragment for the latest count. Called with true, it first asks the cache
 * whether a request is needed, then either fetches the latest count or reads the cached entries;
 * called with false, it always fetches.
 */
package com.tallatia.editorial.pages.bookmark

import com.quarelix.android.common.models.CommentEntry
import com.tallatia.editorial.pages.bookmark.BookmarkedArticlesListFragmentV2.ArticleItemViewHolder
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

internal class CommentVisibilityCallback(val holder: ArticleItemViewHolder, val article: ArticleData) : (Boolean) -> Unit {
    override fun invoke(useCache: Boolean) {
        if (useCache) {
            // make request on the article if not in database cache
            holder.fragment.commentCountCache.shouldMakeRequest(article.id, object : (Boolean) -> Unit {
                override fun invoke(shouldRequest: Boolean) {
                    if (shouldRequest) {
                        // The cache said a request is needed, so the fragment fetches and fills
                        // the label itself.
                        holder.fragment.getLatestCommentCount(article, holder.numCommentsLabel)
                    }
                    else {
                        holder.fragment.commentCountCache.getCommentCountById(article.id, object : (List<CommentEntry>) -> Unit {
                            override fun invoke(entries: List<CommentEntry>) {
                                holder.numCommentsLabel?.apply {
                                    // Only the first cached entry is read, and a null count shows
                                    // as "0"; if the label is null nothing is set.
                                    text = entries[0].commentCount?.toString() ?: "0"
                                }
                            }
                        })
                    }
                }
            })
        }
        else {
            // fetch the latest count directly
            holder.fragment.getLatestCommentCount(article, holder.numCommentsLabel)
        }
    }
}
