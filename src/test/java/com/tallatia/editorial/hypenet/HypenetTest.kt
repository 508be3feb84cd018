package com.tallatia.editorial.hypenet

import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quarelix.android.common.models.hypenet.HypenetManager
import com.quarelix.android.common.views.CustomViewPager
import com.quarelix.android.common.views.TapOnlyViewPager
import com.google.gson.JsonParser
import com.tallatia.editorial.HypenetActivity
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.pages.catelog.LatestNewsFeedFragment
import com.tallatia.editorial.startMainHome
import com.tallatia.editorial.waitFor
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/** The stories, from the Latest feed's preview row on the replacement server. */
@RunWith(RobolectricTestRunner::class)
class HypenetTest {
    private val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp

    private fun find(fm: FragmentManager): LatestNewsFeedFragment? =
        fm.fragments.firstNotNullOfOrNull { it as? LatestNewsFeedFragment ?: find((it as Fragment).childFragmentManager) }

    /** The stories' process-wide state starts as a new process has it (Robolectric keeps it between tests). */
    @Before
    fun newProcess() {
        HypenetManager.reset()
        HypenetManager.lastReadArticlePosition = 0
        HypenetManager.allSeenPostList.clear()
    }

    private var stories: org.robolectric.android.controller.ActivityController<HypenetActivity>? = null

    /** The stories screen is closed, so that a later test's stories data doesn't reach its pager. */
    @After
    fun closeStories() {
        stories?.pause()?.stop()?.destroy()
    }

    /** The Latest feed's preview row, tapped once the stories' first page has come: the HypenetActivity it opens. */
    private fun openStories(home: MainHome): HypenetActivity {
        val preview = waitFor {
            find(home.supportFragmentManager)?.view?.findViewById<View>(R.id.hypenetPreviewSection)
                ?.takeIf { it.visibility == View.VISIBLE }
        }
        preview.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(HypenetActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(HypenetActivity::class.java, intent).setup().also { stories = it }.get()
    }

    /** A finger put down on [view] at ([fromX], [y]), moved to [toX] in steps, and lifted. */
    private fun touch(view: View, fromX: Float, toX: Float, y: Float) {
        val steps = if (fromX == toX) 0 else 10
        val events = listOf(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0)) +
            (1..steps).map { MotionEvent.obtain(0, it * 10L, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * it / steps, y, 0) } +
            MotionEvent.obtain(0, steps * 10L + 10, MotionEvent.ACTION_UP, toX, y, 0)
        events.forEach { view.dispatchTouchEvent(it) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // what the touches posted runs
    }

    @Test
    fun storiesPageThroughAndSeenOnesAreLeftOutOfTheNextRequest() {
        val (server, home) = startMainHome(app)
        try {
            val stories = openStories(home)

            // The first story's slides are on screen, its first slide from the server's first page.
            val pager = stories.findViewById<CustomViewPager>(R.id.customViewPager)
            val firstPage = HypenetManager.data.toList()
            assertEquals(10, firstPage.size)
            val slides = waitFor { stories.findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager)?.takeIf { it.adapter != null } }
            assertEquals(firstPage[0].slides.size, slides.adapter!!.count)
            // The slide shown (ViewPager's current page) holds its description.
            val shown = (0 until slides.childCount).map { slides.getChildAt(it) }.single { it.left == slides.scrollX }
            val text = shown.findViewById<ViewGroup>(R.id.textLayout).getChildAt(0) as TextView
            assertTrue(text.text.toString(), text.text.startsWith(firstPage[0].slides[0].description))

            // Paging to the last story of the page asks for the next one, sending those seen.
            for (i in 1 until firstPage.size) {
                pager.currentItem = i
                shadowOf(android.os.Looper.getMainLooper()).idle()
            }
            waitFor { HypenetManager.data.size.takeIf { it > firstPage.size } }
            val next = Uri.parse(server.requests().last { it.startsWith("/hypenet") })
            val sent = next.getQueryParameter("seen-posts")!!.split(",").map { it.toLong() }.toSet()
            assertEquals(firstPage.map { it.id }.toSet(), sent)
            val added = HypenetManager.data.drop(firstPage.size)
            assertTrue(added.none { it.id in sent })
            assertEquals(pager.adapter!!.count, HypenetManager.data.size)
            // They are the stories 11-20: the second page of all the stories.
            val second = JsonParser.parseString(URL(server.baseUrl() + "hypenet?page=2").readText()).asJsonObject
                .getAsJsonObject("posts").getAsJsonObject("_embedded").getAsJsonArray("items").map { it.asJsonObject.get("id").asLong }
            assertEquals(second, added.map { it.id })
        } finally {
            server.stop()
        }
    }

    @Test
    fun aSwipeFromAnySlideShowsTheNextStoryAndTapsStepThroughTheSlides() {
        val (server, home) = startMainHome(app)
        try {
            val stories = openStories(home)
            val pager = stories.findViewById<CustomViewPager>(R.id.customViewPager)
            val page = { story: Int ->
                stories.supportFragmentManager.fragments.single { it.arguments?.getInt("arg_article_position", -1) == story }.requireView()
            }
            val slides = { story: Int -> page(story).findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager) }
            // The first story's first slide is not its last; a swipe to the left shows the second story.
            assertTrue(waitFor { slides(0).adapter }.count > 1)
            val (w, h) = pager.width.toFloat() to pager.height / 2f
            touch(pager, w * 0.8f, w * 0.1f, h)
            assertEquals(1, pager.currentItem)
            // A tap on the right half of the second story's page shows its next slide.
            assertTrue(slides(1).adapter!!.count > 1 && slides(1).currentItem == 0)
            touch(page(1), w * 0.9f, w * 0.9f, h)
            assertEquals(1, slides(1).currentItem)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aQuickSwipeUpOnASlideOpensItsArticle() {
        val (server, home) = startMainHome(app)
        try {
            val stories = openStories(home)
            val page = waitFor { stories.supportFragmentManager.fragments.singleOrNull { it.arguments?.getInt("arg_article_position", -1) == 0 }?.view }
            waitFor { page.findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager)?.adapter }
            // A finger put down mid-slide and flicked up to near its top within 50 ms.
            val (x, h) = page.width / 2f to page.height.toFloat()
            val ys = (0..5).map { h * 0.5f - it * h * 0.09f }
            (listOf(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, ys[0], 0)) +
                (1..5).map { MotionEvent.obtain(0, it * 10L, MotionEvent.ACTION_MOVE, x, ys[it], 0) } +
                MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, x, ys[5], 0)).forEach { page.dispatchTouchEvent(it) }
            val opened = shadowOf(stories).nextStartedActivity
            assertEquals(ArticleActivity::class.java.name, opened?.component?.className)
            assertEquals(HypenetManager.buttonUrl(0), opened.getStringExtra("arg_article_url"))
        } finally {
            server.stop()
        }
    }
}
