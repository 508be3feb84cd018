package com.tallatia.editorial.adInterstitual

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tallatia.editorial.MainHomeRun
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import com.tallatia.editorial.waitFor
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With ads on at the server, the ad slots of a list and of an article ask the ad service, get no fill and hide. */
@RunWith(RobolectricTestRunner::class)
class AdSlotTest : MainHomeRun() {
    /** Waits for [slot] to hide after its ad view was asked once, with the app's version in the request. */
    private fun assertAskedAndHidden(slot: CustomAdLayout) {
        waitFor { slot.takeIf { it.visibility == View.GONE } }
        val asked = slot.children.filterIsInstance<AdManagerAdView>().single().requests
        assertEquals("3.7.0", asked.single().customTargeting.getString("HBAndroidVer"))
    }

    @Test
    fun aCategoryListsAdRowAsksAndHides() {
        val article = openArticleFromHome { it.setAdsOn(true) }
        val category = follow(article, article.mobileConfig.categories.first { it.name == "design" }.href)
        val list = waitFor { category.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        val rows = (list.adapter as ConcatAdapter).adapters[0]
        val ad = (0 until rows.itemCount).first { rows.getItemViewType(it) == 1 }
        list.scrollToPosition(ad)
        assertAskedAndHidden(waitFor { list.findViewHolderForAdapterPosition(ad) }.itemView.findViewById(R.id.customAdLayout))
    }

    @Test
    fun anArticlesAdSlotAsksAndHides() {
        val article = openArticleFromHome { it.setAdsOn(true) }
        val single = follow(article, article.currentArticle!!._links.getSelf())
        val fragment = waitFor { single.supportFragmentManager.fragments.filterIsInstance<SingleArticleFragment>().firstOrNull() }
        assertAskedAndHidden(waitFor { fragment.binding.articleFragment.adLayout })
    }
}
