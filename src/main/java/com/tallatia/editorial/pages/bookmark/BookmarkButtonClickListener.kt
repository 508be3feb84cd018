/*
 * Click handler for a row's bookmark button that passes the article and a row position to the
 * holder's tappedBookmarkButton.
 */
package com.tallatia.editorial.pages.bookmark

import android.view.View
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

/**
 * The position is fixed when the listener is built, not read at click time.
 */
class BookmarkButtonClickListener(private val holder: BookmarkedArticlesListFragment.ArticleItemViewHolder, private val article: ArticleData, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.tappedBookmarkButton(article, position)
    }
}
