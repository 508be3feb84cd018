/*
 * Click handler for a row's share button that passes the bound article to the holder's
 * tappedShareButton.
 */
package com.tallatia.editorial.pages.bookmark

import android.view.View
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

class ShareButtonClickListener(private val holder: BookmarkedArticlesListFragment.ArticleItemViewHolder, private val article: ArticleData) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.tappedShareButton(article)
    }
}
