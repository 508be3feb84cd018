/*
 * Click listener for a whole row that passes the article it was built with to the view holder's
 * item tap handler.
 */
package com.tallatia.editorial.pages.bookmark

import android.view.View

import com.tallatia.editorial.pages.bookmark.BookmarkedArticlesListFragmentV2.ArticleItemViewHolder
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

internal class ItemClickListener(val holder: ArticleItemViewHolder, val article: ArticleData) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.tappedItemView(article)
    }
}
