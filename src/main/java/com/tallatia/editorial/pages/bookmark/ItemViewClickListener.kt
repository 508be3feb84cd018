/*
 * Click handler for a whole article row that hands the bound article to the holder's
 * tappedItemView.
 */
package com.tallatia.editorial.pages.bookmark

import android.view.View
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

class ItemViewClickListener(private val holder: BookmarkedArticlesListFragment.ArticleItemViewHolder, private val article: ArticleData): View.OnClickListener {
    override fun onClick(v: View?) {
        holder.tappedItemView(article)
    }
}
