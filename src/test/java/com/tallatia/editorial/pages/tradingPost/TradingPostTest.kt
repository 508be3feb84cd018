package com.tallatia.editorial.pages.tradingPost

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.MainHomeRun
import com.tallatia.editorial.waitFor
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Shopping tab of MainHome's bottom navigation (the config's "shopping" item). */
@RunWith(RobolectricTestRunner::class)
class TradingPostTest : MainHomeRun() {
    private fun openShopping(): MainHome {
        val home = startMainHome()
        home.bottomNavigation.selectedItemId = home.menuItems!!.indexOfFirst { it.name == "shopping" }
        return home
    }

    /** The rows in the list of the trading post page shown. */
    private fun MainHome.shownRows(): List<View> {
        val pager = findViewById<ViewPager>(R.id.viewpager) ?: return emptyList()
        val page = pager.getChildAt(pager.currentItem) ?: return emptyList()
        val list = (page.findViewById<View>(R.id.incBaseRecyclerView) ?: page.findViewById(R.id.content)).let { it as? RecyclerView ?: (it as android.view.ViewGroup).getChildAt(0) as RecyclerView }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The product names in the list of the trading post page shown. */
    private fun MainHome.shownProducts(): List<String> = shownRows().mapNotNull { it.findViewById<TextView>(R.id.productName)?.text?.toString() }

    /** The first fragment of [type] in [fm] or, depth first, in its fragments' child managers. */
    private fun <T : androidx.fragment.app.Fragment> MainHome.find(type: Class<T>, fm: androidx.fragment.app.FragmentManager = supportFragmentManager): T? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(type, it.childFragmentManager) }

    /** Taps the refine list's row labelled [label]. */
    private fun RecyclerView.tap(label: String) = waitFor {
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.refineItemButton)?.text == label }
    }.performClick()

    /** Opens the refine dialog of the Shopping tab's products once they show. */
    private fun openProductsRefine(): MainHome {
        val home = openShopping()
        waitFor { home.shownProducts().takeIf { it.size >= 2 } }
        home.findViewById<View>(R.id.filterButton).performClick()
        return home
    }

    /** In the open refine dialog, picks [option] on the page of the filter [filter]. */
    private fun MainHome.pick(filter: String, option: String) {
        waitFor { find(TradingPostRefineFragment::class.java)?.view as? RecyclerView }.tap(filter)
        waitFor { find(TradingPostRefineOptionsFragment::class.java)?.view as? RecyclerView }.tap(option)
    }

    @Test
    fun shoppingTabShowsTheConfigsTabsAndTheServersProducts() {
        val home = openShopping()
        val tabs = waitFor { home.findViewById<TabLayout>(R.id.tablayout)?.takeIf { it.tabCount > 0 } }
        assertEquals(listOf("Products", "Highlights", "Drops", "Brands"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val products = waitFor { home.shownProducts().takeIf { it.isNotEmpty() } }
        // The server's products, by release date.
        assertEquals(listOf("Lowtide Linen Shirt \"Sand\"", "Northpeak Down Parka \"Clay\""), products.take(2))
    }

    @Test
    fun brandsTabListsTheServersBrandsByLetterAndTheSearchNarrowsThem() {
        val home = openShopping()
        val tabs = waitFor { home.findViewById<TabLayout>(R.id.tablayout)?.takeIf { it.tabCount > 3 } }
        tabs.getTabAt(3)!!.select()
        fun rows() = home.findViewById<RecyclerView>(R.id.listRecycleView)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
                .map { (it.findViewById<TextView>(R.id.tv_basic) ?: it.findViewById<TextView>(R.id.header)).text.toString() }
        }
        // A header per initial letter, then its brands.
        // (the test screen shows the first five of the six rows)
        assertEquals(listOf("A", "Arcfield", "L", "Lowtide", "N"), waitFor { rows()?.takeIf { it.size >= 5 } }.take(5))
        assertEquals(6, home.findViewById<RecyclerView>(R.id.listRecycleView).adapter!!.itemCount)
        home.findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).setQuery("tide", false)
        assertEquals(listOf("L", "Lowtide"), waitFor { rows()?.takeIf { it.size == 2 } })
    }

    @Test
    fun aBrandsTapListsThatBrandsUpcomingAndReleasedProducts() {
        val home = openShopping()
        waitFor { home.findViewById<TabLayout>(R.id.tablayout)?.takeIf { it.tabCount > 3 } }.getTabAt(3)!!.select()
        waitFor { home.findViewById<RecyclerView>(R.id.listRecycleView)?.takeIf { it.childCount > 0 } }
        // (Northpeak is below the test screen's fold: the search brings it up)
        home.findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).setQuery("north", false)
        waitFor { home.findViewById<RecyclerView>(R.id.listRecycleView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_basic)?.text == "Northpeak" } }.performClick()
        fun pushed(fm: androidx.fragment.app.FragmentManager): androidx.fragment.app.Fragment? =
            fm.findFragmentByTag("TradingPostByBrandFragment") ?: fm.fragments.firstNotNullOfOrNull { pushed(it.childFragmentManager) }
        val page = waitFor { pushed(home.supportFragmentManager)?.view }
        val list = page.findViewById<RecyclerView>(R.id.incBaseRecyclerView)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull {
            (it.findViewById<TextView>(R.id.title) ?: it.findViewById<TextView>(R.id.headerTitle))?.text?.toString()
        }
        // The server's Northpeak products, each under its section: the boot is still to come, the parka is out
        // (the test screen shows four rows; the rest after a scroll).
        val top = waitFor { rows().takeIf { it.size >= 3 } }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val shown = (top + waitFor { rows().takeIf { "Northpeak Down Parka \"Clay\"" in it } }).distinct()
        assertEquals(listOf("Upcoming Drops", "Northpeak Hybrid Boot \"Black\"", "Released Drops", "Northpeak Down Parka \"Clay\""), shown)
    }

    @Test
    fun theSearchButtonOpensTheSearchWhichListsTheServersMatchingProducts() {
        val home = openShopping()
        waitFor { home.findViewById<TabLayout>(R.id.tablayout)?.takeIf { it.tabCount > 3 } }.getTabAt(3)!!.select()
        waitFor { home.findViewById<View>(R.id.searchIcon) }.performClick()
        val started = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
        assertEquals(TradingPostSearchScreen::class.java.name, started.component?.className)
        val screen = org.robolectric.Robolectric.buildActivity(TradingPostSearchScreen::class.java, started).setup().get()
        screen.binding.searchView.setQuery("boot", false)
        val list = screen.binding.list
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull {
            (it.findViewById<TextView>(R.id.title) ?: it.findViewById<TextView>(R.id.headerTitle))?.text?.toString()
        }
        // The server's one boot, under its section
        assertEquals(listOf("Upcoming Drops", "Northpeak Hybrid Boot \"Black\""), waitFor { rows().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun refiningTheProductsByABrandNarrowsTheListToItsProducts() {
        val home = openProductsRefine()
        // The refine dialog lists the filters; a filter's page its options
        home.pick("Brands", "Northpeak")
        home.find(unnamed.TradingPostRefineDialog::class.java)!!.requireView().findViewById<View>(R.id.dropRefineDoneButton).performClick()
        // The server's Northpeak products, by release date
        assertEquals(listOf("Northpeak Down Parka \"Clay\"", "Northpeak Hybrid Boot \"Black\""),
            waitFor { home.shownProducts().takeIf { it.size == 2 } })
    }

    @Test
    fun aRefineThatMatchesNoProductEndsTheLoading() {
        val home = openProductsRefine()
        // Northpeak makes no design goods, so the server answers an empty list
        home.pick("Brands", "Northpeak")
        val dialog = home.find(unnamed.TradingPostRefineDialog::class.java)!!.requireView()
        dialog.findViewById<View>(R.id.filterBackButton).performClick()
        home.pick("Categories", "Design")
        dialog.findViewById<View>(R.id.dropRefineDoneButton).performClick()
        val products = home.find(unnamed.TradingPostProductsFragment::class.java)!!.requireView()
        waitFor { products.findViewById<View>(R.id.loadingView).takeIf { it.visibility == View.GONE } }
    }

    @Test
    fun theDropsTabListsTheServersDropsAndARefineByCategoryNarrowsThem() {
        val home = openShopping()
        waitFor { home.findViewById<TabLayout>(R.id.tablayout)?.takeIf { it.tabCount > 2 } }.getTabAt(2)!!.select()
        val drops = waitFor { home.find(TradingPostDropsFragment::class.java)?.view }
        val list = drops.findViewById<RecyclerView>(R.id.incBaseRecyclerView)
        fun rows() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
        // The server's drops by release date (the test screen shows the first two)
        assertEquals(listOf("Lowtide Linen Shirt \"Sand\"", "Northpeak Down Parka \"Clay\""), waitFor { rows().takeIf { it.size >= 2 } }.take(2))
        drops.findViewById<View>(R.id.filterButton).performClick()
        home.pick("Categories", "Sneakers")
        home.find(unnamed.TradingPostRefineDialog::class.java)!!.requireView().findViewById<View>(R.id.dropRefineDoneButton).performClick()
        // The sneakers alone: the server filters by the category the refine adds to the list's URL
        val sneakers = com.google.gson.JsonParser.parseString(java.io.File("stubs/stubserver/data.json").readText()).asJsonObject
            .getAsJsonArray("products").map { it.asJsonObject }.filter { it.get("category").asString == "sneakers" }.map { it.get("title").asString }
        waitFor { rows().takeIf { it.isNotEmpty() && sneakers.containsAll(it) } }
    }

    @Test
    fun aProductOpensItsDetail() {
        val home = openShopping()
        val name = waitFor { home.shownProducts().firstOrNull() }
        home.shownRows().first { it.findViewById<TextView>(R.id.productName)?.text == name }.performClick()
        val started = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
        val detail = org.robolectric.Robolectric.buildActivity(TradingPostGenericActivity::class.java, started).setup().get()
        // The product page (TradingPostProductDetailFragment) shows the server's product.
        val texts = mutableListOf<String>()
        fun walk(v: View) { if (v is TextView) texts.add(v.text.toString()); if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        waitFor { texts.clear(); walk(detail.window.decorView); texts.takeIf { name in it } }
        // and its description, from the server's data.
        val description = com.google.gson.JsonParser.parseString(java.io.File("stubs/stubserver/data.json").readText()).asJsonObject
            .getAsJsonArray("products").map { it.asJsonObject }.first { it.get("title").asString == name }.get("description").asString
        val page = org.robolectric.Shadows.shadowOf(detail.findViewById<android.webkit.WebView>(R.id.descriptionWebView))
        assertTrue(org.jsoup.Jsoup.parse(page.lastLoadDataWithBaseURL.data).text().contains(description))
    }

    @Test
    fun aLaterPageThatComesBackEmptyAddsNoRows() {
        startMainHome()
        val drops = server!!.baseUrl() + "trading-post/drops?limit=100"
        val intent = android.content.Intent(app, TradingPostGenericActivity::class.java).putExtra("ARG_URL", drops)
        val activity = org.robolectric.Robolectric.buildActivity(TradingPostGenericActivity::class.java, intent).setup().get()
        val viewModel = waitFor { (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? unnamed.TradingPostGenericFragment)?.viewModel }
        val shown = waitFor { viewModel.stateLiveData.value?.data?.size?.takeIf { it > 0 } }
        // The server has no second page of 100 drops: it answers an empty one.
        viewModel.loadTradingPost("$drops&page=2")
        waitFor { viewModel.takeIf { !it.isLoading } }
        assertEquals(shown, viewModel.stateLiveData.value!!.data.size)
    }
}
