package com.tallatia.editorial

import android.content.Intent
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.models.CommentCountCache
import com.quarelix.android.common.models.CommentEntry
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.pages.catelog.GeneralArticleListFragment
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import android.app.Activity
import com.jalritor.loginmodule.ui.AuthenWebFormActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home feed's article rows (their category, share and comment-count listeners), from MainHome on the server's data. */
@RunWith(RobolectricTestRunner::class)
class ArticleListTest : MainHomeRun() {
    /** The home feed's first article row, with the article it shows. */
    private fun firstRow(): Pair<GeneralArticleListFragment.ArticleItemViewHolder, ArticleData> {
        val home = startMainHome()
        val list = waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        list.scrollToPosition(1)
        val row = waitFor { list.findViewHolderForAdapterPosition(1) } as GeneralArticleListFragment.ArticleItemViewHolder
        return row to row.fragment.viewList[1].viewObject as ArticleData
    }

    @Test
    fun aRowsCategoryOpensItsListAndShareOffersTheArticle() {
        val (row, article) = firstRow()
        row.itemView.findViewById<TextView>(R.id.category_label).performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(GeneralFeedListActivity::class.java.name, open.component?.className)
        assertEquals(article._links.categories[0].url, open.getStringExtra("ARG_URL"))
        assertEquals(article._links.categories[0].name, open.getStringExtra("ARG_TAG_TITLE"))

        row.itemView.findViewById<android.view.View>(R.id.share_button).performClick()
        val chooser = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(article._links.getSelf(), shared.getStringExtra(Intent.EXTRA_TEXT))

        // The category's list covers MainHome, which Android pauses and stops: a row's share there offers one chooser.
        InstrumentationRegistry.getInstrumentation().run { row.fragment.requireActivity().let { callActivityOnPause(it); callActivityOnStop(it) } }
        val list = Robolectric.buildActivity(GeneralFeedListActivity::class.java, open).setup().get()
        val rows = waitFor { list.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 2 } }
        rows.scrollToPosition(2)
        waitFor { rows.findViewHolderForAdapterPosition(2) }.itemView.findViewById<android.view.View>(R.id.share_button).performClick()
        assertEquals(Intent.ACTION_CHOOSER, waitFor { shadowOf(app).nextStartedActivity }.action)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aRowShowsTheCachedCommentCountWhileItIsFresh() {
        val (row, article) = firstRow()
        val label = row.numCommentsLabel
        val cache = CommentCountCache(app)
        // The count the row asked for when it was bound is cached first; 7 then replaces it.
        var stored: Int? = null
        waitFor { cache.getCommentCountById(article.id) { stored = it.firstOrNull()?.commentCount }; stored }
        cache.addOrUpdateComment(CommentEntry(article.id, commentCount = 7))
        waitFor { cache.getCommentCountById(article.id) { stored = it.firstOrNull()?.commentCount }; stored?.takeIf { it == 7 } }
        row.setupCommentsVisibility(true, article)
        waitFor { label.text.toString().takeIf { it == "7" } }
    }

    @Test
    fun aLatestRowShowsItsArticlesCommentCount() {
        // Latest's first two stories, one with comments and one without: each row counts what its article page does.
        val home = startMainHome()
        val list = waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 2 } }
        for (position in 1..2) {
            list.scrollToPosition(position)
            val row = waitFor { list.findViewHolderForAdapterPosition(position) } as GeneralArticleListFragment.ArticleItemViewHolder
            row.itemView.performClick()
            val article = Robolectric.buildActivity(ArticleActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val count = waitFor { article.currentArticle?.let { article.binding.commentCount!!.text.toString() } }
            assertEquals(position == 1, count != "0")
            waitFor { row.numCommentsLabel.text.toString().takeIf { it == count } }
        }
    }

    @Test
    fun aGenericListOpensWithoutSignInAndItsBookmarkAsksForItThroughItsOwnLauncher() {
        // A category link in an article opens the category's generic list; logged out, nothing asks to sign in.
        val article = openArticleFromHome()
        val list = follow(article, article.mobileConfig.categories.first { it.name == "design" }.href)
        val rows = waitFor { list.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 2 } }
        assertNull(shadowOf(app).nextStartedActivity)
        // Row 2 is the first article (after the feature banner and a widget break): its bookmark asks to sign in,
        // through a launcher of the list's own screen (its registry knows the request).
        rows.scrollToPosition(2)
        waitFor { rows.findViewHolderForAdapterPosition(2) }.itemView.findViewById<android.view.View>(R.id.bookmark_button).performClick()
        val signIn = shadowOf(app).nextStartedActivityForResult
        assertEquals(AuthenWebFormActivity::class.java.name, signIn.intent.component?.className)
        assertTrue(list.activityResultRegistry.dispatchResult(signIn.requestCode, Activity.RESULT_CANCELED, null))
    }
}
