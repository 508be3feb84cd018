/*
 * Click listener that forwards a bookmark button tap to the row's view holder, with the article
 * and position captured when the listener was built.
 */
package com.tallatia.editorial.pages.bookmark

import android.view.View

import com.tallatia.editorial.pages.bookmark.BookmarkedArticlesListFragmentV2.ArticleItemViewHolder
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

internal class BookmarkClickListener(val holder: ArticleItemViewHolder, val article: ArticleData, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.tappedBookmarkButton(article, position)
    }
}
