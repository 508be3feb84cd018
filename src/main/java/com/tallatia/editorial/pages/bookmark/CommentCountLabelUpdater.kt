/*
 * Callback that writes the first comment entry's count into the holder's comment label, falling
 * back to 0.
 */
package com.tallatia.editorial.pages.bookmark

import com.quarelix.android.common.models.CommentEntry

class CommentCountLabelUpdater(private val holder: BookmarkedArticlesListFragment.ArticleItemViewHolder): (List<CommentEntry>) -> Unit {
    override fun invoke(comments: List<CommentEntry>) {
        holder.numCommentsLabel?.let {
            // Expects a non-empty list; only the first entry is read.
            it.text = comments[0].commentCount?.toString() ?: "0"
        }
    }
}
