package com.tallatia.editorial.pages.articlePage

import com.google.gson.JsonParser
import com.tallatia.editorial.MainHomeRun
import com.tallatia.editorial.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ArticleWidgetBreakTagsListingAdapter
import java.net.URL

/** A single post (GenericResponseActivity) shows the widget breaks the server sends with it. */
@RunWith(RobolectricTestRunner::class)
class SinglePostBreaksTest : MainHomeRun() {
    @Test
    fun aSinglePostShowsItsWidgetBreaks() {
        val article = openArticleFromHome()
        val url = article.currentArticle!!._links.getSelf()
        val sent = JsonParser.parseString(URL(url).readText()).asJsonObject.getAsJsonArray("widget_breaks")
        val single = follow(article, url)
        val fragment = waitFor { single.supportFragmentManager.fragments.filterIsInstance<SingleArticleFragment>().firstOrNull() }
        val rows = waitFor { fragment.binding.articleFragment.articleWidgetRecycler.adapter as? ArticleWidgetBreakTagsListingAdapter }
        assertEquals(sent.map { it.asJsonObject.get("display").asString }, rows.items.mapNotNull { it.widgetBreak?.display })
    }
}
