/*
 * Click listener that passes the article's first category link to the view holder when the
 * category label is tapped.
 */
package com.tallatia.editorial.pages.bookmark

import android.view.View

import com.tallatia.editorial.pages.bookmark.BookmarkedArticlesListFragmentV2.ArticleItemViewHolder
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

internal class CategoryClickListener(val holder: ArticleItemViewHolder, val article: ArticleData) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing happens when the categories list is null or empty; an article with several
        // categories only ever reports index 0.
        article._links.categories?.let {
            if (it.isEmpty() == false) {
                holder.tappedCategoryLabel(article._links.categories[0])
            }
        }
    }
}
