/*
 * Forwards a tap on a whole article row to its view holder, passing the article captured when the
 * listener was built.
 */
package com.tallatia.editorial.pages.catelog

import android.view.View
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

class ArticleItemClickListener(private val holder: GeneralArticleListFragment.ArticleItemViewHolder, private val article: ArticleData) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.tappedItemView(article)
    }
}
