/*
 * Handles a tap on an article's category label by passing the article's first linked category to
 * its view holder.
 */
package com.tallatia.editorial.pages.catelog

import android.view.View
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

class ArticleCategoryClickListener(private val holder: GeneralArticleListFragment.ArticleItemViewHolder, private val article: ArticleData) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With a null or empty category list the tap does nothing.
        if (!article._links.categories.isNullOrEmpty()) {
            holder.tappedCategoryLabel(article._links.categories[0])
        }
    }
}
