package com.tallatia.editorial.pages.catelog

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tallatia.editorial.DropRefineResultActivity
import com.tallatia.editorial.DropSearchScreen
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.MainHomeRun
import com.tallatia.editorial.waitFor
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MainHome's Drops tab: its list pages on, the refine button narrows it, the search button finds drops. */
@RunWith(RobolectricTestRunner::class)
class DropsTabTest : MainHomeRun() {
    private fun openDrops(): MainHome {
        val home = startMainHome()
        home.bottomNavigation.selectedItemId = home.menuItems!!.indexOfFirst { it.name == "drops" }
        return home
    }

    /** The drop titles of the list's rows, each bound as the list binds it (date headers and the loading row have none). */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.titles(): List<String> = (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { a ->
        (0 until a.itemCount).mapNotNull { i ->
            val holder = a.createViewHolder(this, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }
            holder.itemView.findViewById<TextView>(R.id.article_title_label)?.text?.toString()
        }
    }

    private fun RecyclerView.filled() = takeIf { isAttachedToWindow && (adapter?.itemCount ?: 0) > 0 }

    /** Refine: the filter [button], tick [option], Done: the result screen it opens. */
    private fun refine(home: MainHome, button: Int, option: String): DropRefineResultActivity {
        home.findViewById<FloatingActionButton>(R.id.dropRefineButton).performClick()
        val parent = home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<DropParentFragment>().single()
        val dialog = waitFor { (parent.childFragmentManager.findFragmentByTag("filter") as? DropRefineProductDialog)?.view }
        dialog.findViewById<View>(button).performClick()
        val options = waitFor { dialog.findViewById<RecyclerView>(R.id.basicRecyclerView)?.takeIf { it.childCount > 0 } }
        (0 until options.childCount).map { options.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_basic).text == option }.performClick()
        // Done is enabled once a choice is made.
        waitFor { dialog.findViewById<View>(R.id.dropRefineDoneButton).takeIf { it.hasOnClickListeners() } }.performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(DropRefineResultActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(DropRefineResultActivity::class.java, started).setup().get()
    }

    @Test
    fun theListPagesOnAndTheRefineButtonNarrowsItToTheChosenBrand() {
        val home = openDrops()
        // The server's 22 upcoming drops, 20 a page.
        val list = waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.filled() }
        val firstPage = list.adapter!!.itemCount
        list.scrollToPosition(firstPage - 1)
        waitFor { list.takeIf { it.adapter!!.itemCount > firstPage } }
        val titles = list.titles()
        assertEquals(22, titles.size)
        assertEquals(listOf("Arcfield Wall Hook Set", "Arcfield Hiker Mid \"Black\""), titles.takeLast(2))

        val results = refine(home, R.id.dropFilterBrandButton, "Lowtide")
        val upcoming = waitFor { results.findViewById<RecyclerView>(R.id.baseRecyclerView)?.filled() }
        assertEquals(listOf("Lowtide Pleated Shorts \"Olive\"", "Lowtide Bucket Hat \"Sand\"", "Lowtide Overshirt \"Indigo\"",
            "Lowtide Linen Trousers \"Ecru\"", "Lowtide Camp Collar Shirt \"Rust\""), upcoming.titles())
    }

    @Test
    fun aRefineResultTabWithoutDropsSaysWhichTabIsEmpty() {
        val home = openDrops()
        waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.filled() }
        // The server has no released design drops: that tab says so, by the tab's name.
        val results = refine(home, R.id.dropFilterCategoryButton, "Design")
        val pager = waitFor { results.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager) }
        pager.currentItem = 1
        val tab = waitFor { results.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tablayout)?.getTabAt(1) }
        val page = { results.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DropRefineListFragment>().firstOrNull { it.arguments?.getInt("ARG_FEED_POSITION") == 1 }?.view }
        val empty = waitFor { page()?.findViewById<TextView>(R.id.no_result_text)?.takeIf { it.isShown } }
        assertEquals(app.getString(R.string.drop_no_result, tab.text), empty.text.toString())
    }

    @Test
    fun theSearchButtonShowsTheServersMatchingDrops() {
        val home = openDrops()
        waitFor { home.findViewById<ImageButton>(R.id.homeToolbarTopRightIcon) }.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(DropSearchScreen::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(DropSearchScreen::class.java, started).setup().get()
        screen.findViewById<SearchView>(R.id.searchView).setQuery("trail runner", true)
        // The first tab holds the upcoming matches.
        val found = waitFor { screen.findViewById<RecyclerView>(R.id.baseRecyclerView)?.filled() }
        assertEquals(listOf("Arcfield Trail Runner \"Moss\"", "Arcfield Trail Runner \"Dune\"", "Arcfield Trail Runner \"Ember\""), found.titles())
    }
}
