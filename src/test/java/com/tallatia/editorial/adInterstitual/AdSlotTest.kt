package com.tallatia.editorial.adInterstitual

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tallatia.editorial.MainHomeRun
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import com.tallatia.editorial.waitFor
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With ads on at the server, the ad slots of a list and of an article ask the ad service, get no fill and hide. */
@RunWith(RobolectricTestRunner::class)
class AdSlotTest : MainHomeRun() {
    /** MainHome on a server whose config turns ads on, and a tapped feed row's article. */
    private fun openArticleWithAdsOn(): ArticleActivity {
        val home = startMainHome { it.setAdsOn(true) }
        val list = waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val article = Robolectric.buildActivity(ArticleActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { article.currentArticle }
        return article
    }

    /** The address [url] followed from the article's body, opened as GenericResponseActivity. */
    private fun follow(article: ArticleActivity, url: String): GenericResponseActivity {
        val body = article.binding.content.body
        shadowOf(body).webViewClient.shouldOverrideUrlLoading(body, url)
        return Robolectric.buildActivity(GenericResponseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Waits for [slot] to hide after its ad view was asked once, with the app's version in the request. */
    private fun assertAskedAndHidden(slot: CustomAdLayout) {
        waitFor { slot.takeIf { it.visibility == View.GONE } }
        val asked = slot.children.filterIsInstance<AdManagerAdView>().single().requests
        assertEquals("3.7.0", asked.single().customTargeting.getString("HBAndroidVer"))
    }

    @Test
    fun aCategoryListsAdRowAsksAndHides() {
        val article = openArticleWithAdsOn()
        val category = follow(article, article.mobileConfig.categories.first { it.name == "design" }.href)
        val list = waitFor { category.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        val rows = (list.adapter as ConcatAdapter).adapters[0]
        val ad = (0 until rows.itemCount).first { rows.getItemViewType(it) == 1 }
        list.scrollToPosition(ad)
        assertAskedAndHidden(waitFor { list.findViewHolderForAdapterPosition(ad) }.itemView.findViewById(R.id.customAdLayout))
    }

    @Test
    fun anArticlesAdSlotAsksAndHides() {
        val article = openArticleWithAdsOn()
        val single = follow(article, article.currentArticle!!._links.getSelf())
        val fragment = waitFor { single.supportFragmentManager.fragments.filterIsInstance<SingleArticleFragment>().firstOrNull() }
        assertAskedAndHidden(waitFor { fragment.binding.articleFragment.adLayout })
    }
}
