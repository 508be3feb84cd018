package com.tallatia.editorial

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import android.content.ComponentName
import com.google.gson.JsonParser
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.pages.articlePage.CommentActivity
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import java.net.URL
import org.jsoup.Jsoup
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Reading, from MainHome behind the launcher's check (as AppStartTest starts it) on the replacement server's data. */
@RunWith(RobolectricTestRunner::class)
class ReadingTest : MainHomeRun() {
    /** MainHome on the server, whose batch-event address the app's event client is pointed at. */
    private fun startHome(): MainHome = startMainHome().also { EventLoggingClient.serverUrl = server!!.baseUrl() }

    @Test
    fun bottomBarShowsEachItemWithIconAndLabel() {
        val home = startHome()
        val bar = home.findViewById<BottomNavigationView>(R.id.mainHomeBottomNavigation)
        val items = (bar.getChildAt(0) as ViewGroup)
        assertEquals(home.menuItems!!.size, items.childCount)
        for (i in 0 until items.childCount) {
            val item = items.getChildAt(i)
            assertNotNull(item.findViewById<ImageView>(com.google.android.material.R.id.navigation_bar_item_icon_view).drawable)
            val shown = listOf(com.google.android.material.R.id.navigation_bar_item_small_label_view,
                com.google.android.material.R.id.navigation_bar_item_large_label_view)
                .map { item.findViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }
            assertEquals(home.menuItems!![i].display, shown.single().text.toString())
        }
    }

    /** What the server holds at [url] (a JSON answer). */
    private fun fetch(url: String): JsonObject = JsonParser.parseString(URL(url).readText()).asJsonObject

    /** A tapped article of the home feed, opened as the tap asks, with its article loaded. */
    private fun openArticleFromHome(): Pair<ArticleActivity, Intent> {
        val home = startHome()
        val list = waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val intent = shadowOf(app).nextStartedActivity
        val article = Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
        waitFor { article.currentArticle }
        return article to intent
    }

    @Test
    fun articlePageShowsTheServersArticleWithItsRelatedPosts() {
        val (article, intent) = openArticleFromHome()
        val post = fetch(intent.getStringExtra("arg_article_url")!!).getAsJsonObject("post")
        assertEquals(post.get("title").asString, article.binding.content.title.text.toString())
        val related = post.getAsJsonObject("_links").getAsJsonArray("related_posts")
        assertTrue(related.size() > 0)
        val shown = article.binding.content.relatedArticles
        assertEquals(related.size(), shown.adapter!!.itemCount)
        assertEquals(View.VISIBLE, article.binding.content.relatedArticlesHeader.visibility)
        shown.measure(0, 0); shown.layout(0, 0, 1000, 4000)
        assertEquals(related[0].asJsonObject.get("title").asString,
            shown.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.related_article_title).text.toString())
    }

    @Test
    fun aLinkInAnArticleOpensTheScreenItsKindCallsFor() {
        val (article) = openArticleFromHome()
        val body = article.binding.content.body
        val client = shadowOf(body).webViewClient
        val category = article.mobileConfig.categories[0].href
        client.shouldOverrideUrlLoading(body, category)
        val generic = shadowOf(app).nextStartedActivity
        assertEquals(GenericResponseActivity::class.java.name, generic.component?.className)
        assertEquals(category, generic.getStringExtra("ARG_URL"))
        client.shouldOverrideUrlLoading(body, "https://elsewhere.example/story")
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(ZensatixInAppBrowserActivity::class.java.name, browser.component?.className)
        assertEquals("https://elsewhere.example/story", browser.getStringExtra("ARG_URL"))
    }

    @Test
    fun theCommentScreenLoadsTheArticlesCommentPage() {
        val (article, intent) = openArticleFromHome()
        val plugin = fetch(intent.getStringExtra("arg_article_url")!!).getAsJsonObject("post")
            .getAsJsonObject("_embedded").getAsJsonObject("comment_plugin")
        assertEquals(View.VISIBLE, article.binding.comment.visibility)
        article.binding.comment.performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, open.component?.className)
        val comments = Robolectric.buildActivity(CommentActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = comments.findViewById<WebView>(R.id.webViewContent)
        assertEquals(plugin.get("embed_link").asString, shadowOf(page).lastLoadedUrl)
        // The server's page there lists as many comments as the article's button counts.
        val count = article.binding.commentCount!!.text.toString().toInt()
        assertTrue(count > 0)
        assertEquals(count, Jsoup.parse(URL(shadowOf(page).lastLoadedUrl).readText()).select("li").size)
    }

    @Test
    @Config(shadows = [DebuggingWebView::class])
    fun theCommentScreenLeavesWebViewDebuggingOff() {
        openArticleFromHome().first.binding.comment.performClick()
        Robolectric.buildActivity(CommentActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(DebuggingWebView.enabled)
    }

    @Test
    fun anArticleViewEventReachesTheServer() {
        val controller = Robolectric.buildActivity(ArticleActivity::class.java, openArticleFromHome().second).setup()
        val article = waitFor { controller.get().currentArticle }
        // Back on the loaded article (e.g. from the comments): its view is logged.
        controller.pause().resume()
        val event = waitFor { server!!.events("streetwire").firstOrNull { it.get("eventType")?.asString == "POST_VIEW" } }
        assertEquals(article.articleId, event.get("postId").asLong)
    }

    @Test
    fun shareSendsTheChosenTargetToTheReceiverWhichLogsIt() {
        val (article) = openArticleFromHome()
        article.binding.share.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The system (API 35) reports the app the user picked through the chooser's result sender.
        val sender = chooser.getParcelableExtra<android.content.IntentSender>("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER")!!
        sender.sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "com.example.mail.Compose")), null, null)
        val id = article.currentArticle!!.articleId.toString()
        val logged = waitFor { FirebaseAnalytics.getLoggedEvents().lastOrNull { it.first == "share" && it.second.getString("item_id") == id } }
        assertEquals("com.example.mail", logged.second.getString("method"))
    }

    @Test
    fun aCategoryListLoadsItsFirstAndNextPageAndOpensAnArticle() {
        // A category link in an article opens the category's list.
        val (article) = openArticleFromHome()
        val design = article.mobileConfig.categories.first { it.name == "design" }.href
        shadowOf(article.binding.content.body).webViewClient.shouldOverrideUrlLoading(article.binding.content.body, design)
        val category = Robolectric.buildActivity(GenericResponseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = waitFor { category.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        val posts = fetch(server!!.baseUrl() + "category/design").getAsJsonObject("posts").get("total").asInt
        // The rows (behind the load-state footer): type 0 is an article.
        val rows = (list.adapter as ConcatAdapter).adapters[0]
        val articles = { (0 until rows.itemCount).count { rows.getItemViewType(it) == 0 } }
        assertEquals(36, waitFor { articles().takeIf { it >= 36 } })
        // Scrolled to its end, the list loads the next page: every post of the category is listed.
        assertEquals(posts, waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); articles().takeIf { it > 36 } })
        // Rows 0 and 1 are the feature banner and a widget break; the articles follow.
        list.scrollToPosition(2)
        waitFor { list.findViewHolderForAdapterPosition(2) }.itemView.performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(ArticleActivity::class.java.name, open.component?.className)
        // The article opened is one of the category's.
        assertEquals("design", fetch(open.getStringExtra("arg_article_url")!!).getAsJsonObject("post")
            .getAsJsonObject("_embedded").getAsJsonArray("categories")[0].asJsonObject.get("slug").asString)
    }

    @Test
    fun aTapOnTheArticlesPictureShowsTheZoomedGalleryItWasGiven() {
        val (article, intent) = openArticleFromHome()
        val media = fetch(intent.getStringExtra("arg_article_url")!!).getAsJsonObject("post")
            .getAsJsonObject("_embedded").getAsJsonArray("media")
        val pager = article.binding.content.gallery.pager
        waitFor { pager.getChildAt(0) }
        // The picture shows, at the ratio of the server's media.
        val gallery = article.binding.content.gallery.root
        assertTrue(gallery.height > 0)
        val size = media[0].asJsonObject.getAsJsonObject("media_details")
        assertEquals(size.get("width").asFloat / size.get("height").asFloat, gallery.width.toFloat() / gallery.height, 0.02f)
        pager.getChildAt(0).findViewById<View>(R.id.imageView).performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(ZoomedImageActivity::class.java.name, open.component?.className)
        val zoomed = Robolectric.buildActivity(ZoomedImageActivity::class.java, open).setup().get()
        assertEquals(media.size(), zoomed.binding.pager.adapter!!.count)
        val first = media[0].asJsonObject
        assertEquals(first.getAsJsonObject("media_details").getAsJsonObject("sizes").getAsJsonObject("large").get("source_url").asString,
            zoomed.media[0].mediumDetail.sizes.largeSize!!.sourceUrl)
        assertEquals(first.get("caption").asString, zoomed.binding.titleView.text.toString())
    }
}

