/*
 * Forwards a tap on an article's bookmark button to its view holder, with the article and list
 * position captured at construction.
 */
package com.tallatia.editorial.pages.catelog

import android.view.View
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

class ArticleBookmarkClickListener(private val holder: GeneralArticleListFragment.ArticleItemViewHolder, private val article: ArticleData, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.tappedBookmarkButton(article, position)
    }
}
