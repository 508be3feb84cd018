package com.tallatia.editorial.pages.home_v3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.tallatia.editorial.MainHomeRun
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.waitFor
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NewsFeedFragment

/** The home page's category tab (a NewsFeedFragment), from MainHome on the replacement server's data. */
@RunWith(RobolectricTestRunner::class)
class HomeCategoryTabTest : MainHomeRun() {
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun aCategoryTabShowsTheServersPostsAndATappedRowIsLoggedAndOpened() {
        val home = startMainHome()
        // The tab beside "Latest" is the first category's feed, its pages handed to the list by NewsFeedCoroutine.
        val tab = waitFor { home.supportFragmentManager.all().firstOrNull { it is NewsFeedFragment && it.view != null } as NewsFeedFragment? }
        val list = waitFor { tab.requireView().findViewById<RecyclerView>(R.id.incBaseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        val rows = (list.adapter as ConcatAdapter).adapters[0]
        val row = waitFor { (0 until rows.itemCount).firstOrNull { rows.getItemViewType(it) == 0 } }
        list.scrollToPosition(row)
        waitFor { list.findViewHolderForAdapterPosition(row) }.itemView.performClick()
        assertEquals(ArticleActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The tap is logged with the row's place in the feed and the tab's list name.
        val logged = waitFor { FirebaseAnalytics.getLoggedEvents().lastOrNull { it.first == "select_article" } }.second
        assertEquals(row + 1, logged.getInt("position"))
        assertEquals(true, logged.getString("list_name")!!.startsWith("homepage_tabs_"))
    }
}
