/*
 * Click handler for an article row's category label that passes the article's first category link
 * to the holder's tappedCategoryLabel.
 */
package com.tallatia.editorial.pages.bookmark

import android.view.View
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Link

class ArticleCategoryClickListener(private val holder: BookmarkedArticlesListFragment.ArticleItemViewHolder, private val article: ArticleData) : View.OnClickListener {
    override fun onClick(view: View?) {
        article._links.categories?.let {
            // A null or empty category list makes the click do nothing.
            if( it.size > 0 ) {
                val category: Link = article._links.categories!![0]
                holder.tappedCategoryLabel(category)
            }
        }
    }
}
