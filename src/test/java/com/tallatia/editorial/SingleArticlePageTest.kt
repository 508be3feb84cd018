package com.tallatia.editorial

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import com.zensatix.editorial.R
import java.net.URL
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A single post's page, reached from MainHome on the replacement server's data. */
@RunWith(RobolectricTestRunner::class)
class SingleArticlePageTest : MainHomeRun() {
    @Test
    fun aLinkToAnotherArticleShowsThatPostInTheGenericScreen() {
        // An article of the home feed, then a link in its body to another article (one of its related posts).
        val home = startMainHome()
        val list = waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val article = Robolectric.buildActivity(ArticleActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val link = waitFor { article.currentArticle }._links.relatedPosts!![0]._links.getSelf()!!
        shadowOf(article.binding.content.body).webViewClient.shouldOverrideUrlLoading(article.binding.content.body, link)
        val generic = Robolectric.buildActivity(GenericResponseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The screen shows the server's post: its title, and its body in the page's web view.
        val page = waitFor { generic.supportFragmentManager.fragments.filterIsInstance<SingleArticleFragment>().firstOrNull()?.takeIf { it.view != null } }
        val post = JsonParser.parseString(URL(link).readText()).asJsonObject.getAsJsonObject("post")
        assertEquals(post.get("title").asString, page.binding.articleFragment.title.text.toString())
        val body = Jsoup.parse(shadowOf(page.binding.articleFragment.webView).lastLoadDataWithBaseURL.data).text()
        assertTrue(body, body.contains(Jsoup.parse(post.get("content").asString).text()))
        // and its related posts.
        assertEquals(post.getAsJsonObject("_links").getAsJsonArray("related_posts").size(), page.binding.articleFragment.relatedRecycler.adapter?.itemCount)
        // and its picture, at the ratio of its media.
        val gallery = page.binding.articleFragment.imageGallery.root
        assertTrue(gallery.height > 0)
        val size = post.getAsJsonObject("_embedded").getAsJsonArray("media")[0].asJsonObject.getAsJsonObject("media_details")
        assertEquals(size.get("width").asFloat / size.get("height").asFloat, gallery.width.toFloat() / gallery.height, 0.02f)
        assertFalse(generic.isFinishing)
    }
}
