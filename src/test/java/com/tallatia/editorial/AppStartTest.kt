package com.tallatia.editorial

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.view.View
import android.app.AlertDialog
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import com.google.gson.JsonParser
import com.zensatix.editorial.R
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import unnamed.LoadMobileConfigCoroutine

/** The app as its host starts it: LifeCycleApp from the manifest, the launcher, then the main screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp

    @Before
    fun setUp() {
        server = StubServer.start(8089, "news-main.example")
        // An installed app is signed; this host's package has no certificate, so it gets one that is not approved.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun startEndsAtTheValidProviderDialog() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Please install the app from a valid provider.",
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertNull(splash.mobileConfigCacheManager.getFoundation())
    }

    /** Behind the check: the step after it loads the config and leads to onboarding or the main screen. */
    private fun loadConfigBehindTheCheck(intent: Intent = Intent(app, SplashScreen::class.java)): SplashScreen {
        val splash = Robolectric.buildActivity(SplashScreen::class.java, intent).setup().get()
        splash.viewModel.viewModelScope.launch { LoadMobileConfigCoroutine(splash.viewModel, false) }
        waitFor { splash.mobileConfigCacheManager.getFoundation() }
        // A first start asks for consent (the consent banner); the user accepts.
        (waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return splash
    }

    @Test
    fun firstStartShowsOnboarding() {
        val splash = loadConfigBehindTheCheck()
        waitFor { splash.binding.onboarding.onboardingView.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(splash.onboardingFragmentList.size >= 2)
    }

    @Test
    fun completedOnboardingGoesToTheMainScreen() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_onboarding_completed", true).commit()
        loadConfigBehindTheCheck()
        val next = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainHome::class.java.name } }
        assertNotNull(next)
    }

    /** MainHome's feed, its config loaded from the server the app's settings name. */
    private fun mainHomeFeed(): RecyclerView {
        val client = app.component.zensatixClient.get()
        val config = GlobalScope.async(Dispatchers.Unconfined) { client.getMobileConfig() }
        app.component.mobileConfigCacheManager.get().saveFoundation(waitFor { config.takeIf { it.isCompleted }?.getCompleted()?.body() })
        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        return waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
    }

    @Test
    fun mainHomeShowsTheFeedLoadsPageTwoOnScrollAndOpensAnArticle() {
        val list = mainHomeFeed()
        val firstPage = list.adapter!!.itemCount
        waitFor { list.scrollBy(0, 2000); list.takeIf { it.adapter!!.itemCount > firstPage } }
        // A tap on an article opens the article screen.
        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        assertEquals(ArticleActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aFeedRowTapLogsItsPostViewOnTheServer() {
        val list = mainHomeFeed().apply { scrollToPosition(1) }
        waitFor { list.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val url = shadowOf(app).nextStartedActivity.getStringExtra("arg_article_url")!!
        val event = waitFor { server.events(app.getString(R.string.systemName)).firstOrNull { it.get("eventType")?.asString == "POST_VIEW" } }
        val post = JsonParser.parseString(URL(url).readText()).asJsonObject.getAsJsonObject("post")
        assertEquals(post.get("id").asLong, event.get("postId").asLong)
    }

    @Test
    fun aLinkOfTheSiteOpensSplashScreenAndThenItsArticle() {
        val link = server.baseUrl() + "articles/northpeak-winter-parka-collection"
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
        assertEquals(SplashScreen::class.java.name, target?.name)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_onboarding_completed", true).commit()
        loadConfigBehindTheCheck(view.setClassName(target!!.packageName, target.name))
        val home = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainHome::class.java.name } }
        Robolectric.buildActivity(MainHome::class.java, home).setup()
        val opened = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == GenericResponseActivity::class.java.name } }
        assertEquals(link, opened.getStringExtra("ARG_URL"))
        val page = Robolectric.buildActivity(GenericResponseActivity::class.java, opened).setup().get()
        waitFor { page.supportFragmentManager.fragments.firstOrNull { it is SingleArticleFragment } }
    }

    @Test
    fun aLinkToTheForumsLeavesTheAppForTheBrowser() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_onboarding_completed", true).commit()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "forums/winter-parkas")).setClass(app, SplashScreen::class.java)
        val splash = loadConfigBehindTheCheck(view)
        waitFor { splash.takeIf { it.isFinishing } }
        // The main screen would follow 1 s after the routing; none comes within 3 s.
        val deadline = System.currentTimeMillis() + 3_000
        val next = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainHome::class.java.name } ?: Intent().takeIf { System.currentTimeMillis() > deadline } }
        assertNull(next.component)
    }
}
