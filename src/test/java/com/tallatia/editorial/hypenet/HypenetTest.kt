package com.tallatia.editorial.hypenet

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quarelix.android.common.models.hypenet.HypenetManager
import com.quarelix.android.common.views.CustomViewPager
import com.quarelix.android.common.views.TapOnlyViewPager
import com.tallatia.editorial.HypenetActivity
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.catelog.LatestNewsFeedFragment
import com.tallatia.editorial.startMainHome
import com.tallatia.editorial.waitFor
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stories, from the Latest feed's preview row on the replacement server. */
@RunWith(RobolectricTestRunner::class)
class HypenetTest {
    private val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp

    private fun find(fm: FragmentManager): LatestNewsFeedFragment? =
        fm.fragments.firstNotNullOfOrNull { it as? LatestNewsFeedFragment ?: find((it as Fragment).childFragmentManager) }

    @Test
    fun storiesPageThroughAndSeenOnesAreLeftOutOfTheNextRequest() {
        val (server, home) = startMainHome(app)
        try {
            // The Latest feed's preview row shows once the stories' first page has come.
            val preview = waitFor {
                find(home.supportFragmentManager)?.view?.findViewById<View>(R.id.hypenetPreviewSection)
                    ?.takeIf { it.visibility == View.VISIBLE }
            }
            preview.performClick()
            val intent = shadowOf(home).nextStartedActivity
            assertEquals(HypenetActivity::class.java.name, intent.component!!.className)
            val stories = Robolectric.buildActivity(HypenetActivity::class.java, intent).setup().get()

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
        } finally {
            server.stop()
        }
    }
}
