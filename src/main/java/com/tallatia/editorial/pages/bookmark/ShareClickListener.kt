/*
 * Click listener for a row's share button that passes the article it was built with to the view
 * holder's share handler.
 */
package com.tallatia.editorial.pages.bookmark

import android.view.View

import com.tallatia.editorial.pages.bookmark.BookmarkedArticlesListFragmentV2.ArticleItemViewHolder
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

internal class ShareClickListener(val holder: ArticleItemViewHolder, val article: ArticleData) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.tappedShareButton(article)
    }
}
