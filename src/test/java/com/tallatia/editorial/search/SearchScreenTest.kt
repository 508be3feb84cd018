package com.tallatia.editorial.search

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.ConcatAdapter
import com.google.gson.JsonParser
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.tallatia.editorial.MainHomeRun
import com.tallatia.editorial.waitFor
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import unnamed.Payload
import unnamed.SearchListFragment

/** Search as a user reaches it: the home page's search button in MainHome opens SearchScreen. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest : MainHomeRun() {
    private fun openSearch(): SearchScreen {
        // (the event-logging client, built for the search screen, sends to this run's server)
        val home = startMainHome().also { EventLoggingClient.serverUrl = server!!.baseUrl() }
        waitFor { home.findViewById<ImageButton>(R.id.homeToolbarTopRightIcon) }.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SearchScreen::class.java.name, started.component?.className)
        return Robolectric.buildActivity(SearchScreen::class.java, started).setup().get()
    }

    private fun SearchScreen.rows() = viewList.map {
        when (it) { is Payload.Text -> "#" + it.text; is Payload.Url -> it.url.orEmpty(); is Payload.Data -> "recent:" + it.data }
    }

    private fun SearchScreen.results() = (currentFragment as SearchListFragment).binding

    @Test
    fun searchShowsTheServersMatchesOrTheEmptyState() {
        val screen = openSearch()
        // "design" has more matches than a page of results holds (36).
        screen.binding.searchView.setQuery("design", true)
        val total = JsonParser.parseString(URL(server!!.baseUrl() + "search?s=design").readText()).asJsonObject
            .getAsJsonObject("posts").get("total").asInt
        assertTrue(total > 36)
        val list = screen.results().baseRecyclerView.recyclerView
        val rows = (list.adapter as ConcatAdapter).adapters[0]
        val types = { (0 until rows.itemCount).map { rows.getItemViewType(it) } }
        // Scrolled to its end, the list loads the next page: every match (type 0) is listed, with a widget
        // break (type 21) before every fifth after the first (the config names no interval: the default, 5).
        val expected = (0 until total).flatMap { if (it > 0 && it % 5 == 0) listOf(21, 0) else listOf(0) }
        assertEquals(expected, waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); types().takeIf { it.count { t -> t == 0 } >= total } })
        assertEquals(View.GONE, screen.results().noResult.visibility)

        screen.binding.searchView.setQuery("no-such-word", true)
        waitFor { screen.results().noResult.takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun typingShowsSuggestionsAndASearchIsOfferedAgainAsRecent() {
        val screen = openSearch()
        // Before typing: the server's trending terms.
        waitFor { screen.rows().takeIf { it.contains("#" + screen.getString(R.string.trending)) } }

        screen.binding.searchView.setQuery("north", false)
        val rows = waitFor { screen.rows().takeIf { it.firstOrNull() == "#" + screen.getString(R.string.search_suggestions) && it.size > 1 } }
        assertTrue(rows.drop(1).all { it.lowercase().contains("north") })

        screen.binding.searchView.setQuery("parka", true)
        // (as a user reads the results first: the search is stored off the main thread)
        waitFor { runBlocking(Dispatchers.IO) { screen.viewModel.searchDatabaseHelper.database.recentSearchDao.getQueries() }.takeIf { "parka" in it } }
        screen.onBackPressed() // drops the search box's focus
        screen.onBackPressed() // back from the results to the suggestions
        waitFor { screen.rows().takeIf { it.contains("recent:parka") } }
    }

    @Test
    fun aSearchIsLoggedWithItsKeyword() {
        val screen = openSearch()
        screen.binding.searchView.setQuery("parka", true)
        // (the config turns event logging on; the app's client sends as the system "streetwire")
        waitFor { server!!.events("streetwire").firstOrNull { it.get("eventType")?.asString == "SEARCH" && it.get("keyword")?.asString == "parka" } }
    }
}
