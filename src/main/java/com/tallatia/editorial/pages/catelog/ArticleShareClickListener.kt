/*
 * Forwards a tap on an article's share button to its view holder, with the article captured at
 * construction.
 */
package com.tallatia.editorial.pages.catelog

import android.view.View
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

class ArticleShareClickListener(private val holder: GeneralArticleListFragment.ArticleItemViewHolder, private val article: ArticleData) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.tappedShareButton(article)
    }
}
