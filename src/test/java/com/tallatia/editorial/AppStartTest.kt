package com.tallatia.editorial

import android.content.pm.Signature
import android.view.View
import android.app.AlertDialog
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.zensatix.editorial.R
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
    private fun loadConfigBehindTheCheck(): SplashScreen {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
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

    @Test
    fun mainHomeShowsTheFeedLoadsPageTwoOnScrollAndOpensAnArticle() {
        val client = app.component.zensatixClient.get()
        val config = GlobalScope.async(Dispatchers.Unconfined) { client.getMobileConfig() }
        app.component.mobileConfigCacheManager.get().saveFoundation(waitFor { config.takeIf { it.isCompleted }?.getCompleted()?.body() })
        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        val list = waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val firstPage = list.adapter!!.itemCount
        waitFor { list.scrollBy(0, 2000); list.takeIf { it.adapter!!.itemCount > firstPage } }
        // A tap on an article opens the article screen.
        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        assertEquals(ArticleActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
