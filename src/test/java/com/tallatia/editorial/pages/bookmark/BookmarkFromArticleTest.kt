package com.tallatia.editorial.pages.bookmark

import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.SAVED
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.SETTINGS
import com.tallatia.editorial.MainHome
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.openMainHome
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.signInAsReader
import com.quarelix.android.zensatix.authentication.activities.ServerRule
import com.tallatia.editorial.waitFor
import com.quarelix.android.zensatix.authentication.activities.LoginActivity
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.jalritor.loginmodule.ui.AuthenWebFormActivity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URL
import com.zensatix.editorial.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A bookmark added from a feed row or an article page reaches the server and the cache (and the Saved tab's list), and goes on removal. */
@RunWith(RobolectricTestRunner::class)
class BookmarkFromArticleTest {
    @get:Rule
    val server = ServerRule()
    private val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp

    /** The article page's session (as the login module's result is applied) and the Saved tab's (its login screen). */
    private fun signInBoth() {
        signInAsReader(app)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.username_textfield).setText("reader@news-main.example")
        login.findViewById<EditText>(R.id.password_textfield).setText("reader-pass-1")
        login.findViewById<Button>(R.id.login_button).performClick()
        waitFor { login.isFinishing.takeIf { it } }
    }

    @Test
    fun aFeedRowsBookmarkButtonAddsItAtTheServerAndASavedRowsButtonTakesItsRowOut() {
        signInBoth()
        val home = openMainHome()
        val feed = waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 2 } }
        // The feed's first two articles (rows 1 and 2) are bookmarked with their rows' buttons.
        val articles = (1..2).map { i ->
            feed.scrollToPosition(i)
            val row = waitFor { feed.findViewHolderForAdapterPosition(i) } as com.tallatia.editorial.pages.catelog.GeneralArticleListFragment.ArticleItemViewHolder
            val article = row.fragment.viewList[i].viewObject as com.zensatix.sdk.api.model.hbeditorial.ArticleData
            row.itemView.findViewById<android.view.View>(R.id.bookmark_button).performClick()
            waitFor { com.tallatia.editorial.utils.bookmark.BookmarkCache.with(app).exists(article).takeIf { it } }
            article.id
        }
        val serverIds = { runBlocking(Dispatchers.IO) { app.component.zensatixClient.get().getBookmarkIds(server.server.baseUrl() + "bookmarks/all/") }.body()!!.bookmarks.map { it.postId }.toSet() }
        assertEquals(articles.toSet(), serverIds())

        // On the Saved list, a row's own bookmark button removes it at the server and takes that row out.
        home.selectMenuItem(SAVED)
        waitFor { home.findViewById<ViewPager>(R.id.viewpager)?.takeIf { it.adapter != null } }.currentItem = 1
        val saved = waitFor { home.findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.takeIf { (it.adapter?.itemCount ?: 0) > 2 } }
        val savedPage = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BookmarkedArticlesListFragment>().single()
        val kept = savedPage.articleList[1].id
        waitFor { saved.findViewHolderForAdapterPosition(0) }.itemView.findViewById<android.view.View>(R.id.bookmark_button).performClick()
        waitFor { savedPage.articleList.map { it.id }.takeIf { it == listOf(kept) && saved.childCount == 2 } }
        assertEquals(setOf(kept), serverIds())
    }

    @Test
    fun theSavedListLeftWhileItLoadsLeavesTheHomeTabShown() {
        signInBoth()
        val home = openMainHome()
        home.selectMenuItem(SAVED)
        // The saved articles' page asks for its list; Home is chosen before the list arrives.
        waitFor { home.findViewById<ViewPager>(R.id.viewpager)?.takeIf { it.adapter != null } }.currentItem = 1
        home.selectMenuItem(0)
        home.supportFragmentManager.executePendingTransactions()
        // The list's answer is taken in while Home shows.
        waitFor { server.server.requests().firstOrNull { it == "/bookmarks/" || it.startsWith("/bookmarks/?") } }
        val end = System.currentTimeMillis() + 1_000
        waitFor { (System.currentTimeMillis() > end).takeIf { it } }
        waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
    }

    /** The home feed's first article, opened from its row. */
    private fun openFirstArticle(home: MainHome): ArticleActivity {
        val feed = waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        feed.scrollToPosition(1)
        waitFor { feed.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        return Robolectric.buildActivity(ArticleActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun bookmarkFromAnArticleShowsInTheSavedListAndGoesOnRemoval() {
        val client = app.component.zensatixClient.get()
        signInBoth()

        // The home feed's first article opens; its bookmark button adds it.
        val home = openMainHome()
        val article = openFirstArticle(home)
        val shown = waitFor { article.currentArticle }
        article.binding.bookmark.performClick()
        waitFor { article.bookmarkCache.isBookmarked(shown.blogId, shown.articleId).takeIf { it } }

        home.selectMenuItem(SAVED)
        // The Saved tab's second page is the saved articles (the first is your feed).
        waitFor { home.findViewById<ViewPager>(R.id.viewpager)?.takeIf { it.adapter != null } }.currentItem = 1
        waitFor { home.findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val savedPage = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BookmarkedArticlesListFragment>().single()
        assertEquals(listOf(shown.articleId), savedPage.articleList.map { it.id })

        // Tapped again, the bookmark is removed from the server and the cache.
        article.binding.bookmark.performClick()
        waitFor { article.bookmarkCache.isBookmarked(shown.blogId, shown.articleId).takeIf { !it } }
        val ids = runBlocking(Dispatchers.IO) { client.getBookmarkIds(server.server.baseUrl() + "bookmarks/all/") }.body()!!
        assertEquals(0, ids.bookmarks.size)
    }

    @Test
    fun loggedOutTheArticlesBookmarkSignsInOnTheWebAndTheNextTapSavesIt() {
        val home = openMainHome()
        val article = openFirstArticle(home)
        val shown = waitFor { article.currentArticle }

        // Logged out, the bookmark opens the web sign-in; the browser signs in and its callback ends the sign-in.
        article.binding.bookmark.performClick()
        val request = shadowOf(article).nextStartedActivity
        val web = Robolectric.buildActivity(AuthenWebFormActivity::class.java, request).setup()
        val page = (URL(shadowOf(web.get()).nextStartedActivity.dataString!!).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            doOutput = true
            outputStream.write("email=reader%40news-main.example&password=reader-pass-1".toByteArray())
        }
        web.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))))
        waitFor { web.get().isFinishing.takeIf { it } }
        shadowOf(article).receiveResult(request, shadowOf(web.get()).resultCode, shadowOf(web.get()).resultIntent)
        home.selectMenuItem(SETTINGS)
        waitFor { home.findViewById<TextView>(R.id.logout_button)?.takeIf { it.isShown } }

        // Signed in, the next tap saves the article at the server.
        article.binding.bookmark.performClick()
        val client = app.component.zensatixClient.get()
        waitFor { runBlocking(Dispatchers.IO) { client.getBookmarkIds(server.server.baseUrl() + "bookmarks/all/") }.body()?.bookmarks?.map { it.postId }?.takeIf { it == listOf(shown.articleId) } }
    }
}
