package com.quarelix.android.zensatix.authentication.activities

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.preference.PreferenceManager
import com.google.firebase.FirebaseApp
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.editorial.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import com.tallatia.editorial.waitFor
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import kotlinx.coroutines.runBlocking
import unnamed.CategoryPickerFragment
import unnamed.HbxAuthenticationHelper
import com.quarelix.android.zensatix.utils.UserConfigHelper
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.pages.catelog.YourFeedFragment
import com.google.android.flexbox.FlexboxLayout
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/** Accounts as a user reaches them from MainHome's Saved and Settings tabs (the app started as AppStartTest starts it). */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    @get:Rule
    val server = ServerRule()
    private val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp

    @Test
    fun savedTabLoggedOutOpensLogInAndRegister() {
        val home = openMainHome()
        home.selectMenuItem(SAVED)
        val login = waitFor { home.findViewById<Button>(R.id.settingsLoginButton)?.takeIf { it.isShown } }
        login.performClick()
        val loginIntent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, loginIntent.component?.className)
        Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup()

        home.findViewById<Button>(R.id.settingsRegisterButton).performClick()
        val registerIntent = shadowOf(app).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, registerIntent.component?.className)
        Robolectric.buildActivity(RegisterActivity::class.java, registerIntent).setup()
    }

    /** Types the e-mail and password into a login or sign-up screen and taps its button. */
    private fun submit(screen: android.app.Activity, email: String, password: String, button: Int) {
        screen.findViewById<EditText>(R.id.username_textfield).setText(email)
        screen.findViewById<EditText>(R.id.password_textfield).setText(password)
        screen.findViewById<Button>(button).performClick()
    }

    /** The reader logs in on the login screen, which closes. */
    private fun logInOnTheLoginScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        submit(login, "reader@news-main.example", "reader-pass-1", R.id.login_button)
        waitFor { login.isFinishing.takeIf { it } }
    }

    @Test
    fun registerShowsTheSavedPagesAtOnceThenLogInWithEmailAndPassword() {
        YourFeedAction.getInstance().accountChanged = false // as on a fresh start
        val home = openMainHome()
        val form = signUpFormFromSavedTab(home)
        // MainHome is paused while the sign-up screens are over it, and resumes when they close.
        val host = ReflectionHelpers.getField<ActivityController<MainHome>>(shadowOf(home), "controller").pause()
        submit(form, "new.reader@news-main.example", "fresh-pass-9", R.id.sign_up_button)
        waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.resume()
        val pager = home.findViewById<ViewPager>(R.id.viewpager)
        assertTrue(pager.isShown)
        assertEquals(2, pager.adapter?.count)
        UserConfigHelper.with(app).logout()

        // A wrong password shows the server's message; the right one stores the session and closes the screen.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val signedUp = ShadowDialog.getLatestDialog()
        submit(login, "new.reader@news-main.example", "wrong-pass", R.id.login_button)
        val error = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== signedUp }?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        assertEquals("Invalid credentials.", error)
        assertFalse(UserConfigHelper.with(app).isAuthenticated)
        submit(login, "new.reader@news-main.example", "fresh-pass-9", R.id.login_button)
        waitFor { login.isFinishing.takeIf { it } }
        assertTrue(UserConfigHelper.with(app).isAuthenticated)
    }

    @Test
    fun sessionSurvivesARestartAndLogOutClearsIt() {
        logInOnTheLoginScreen()

        // A new start reads the stored session: the Saved tab shows the saved list, not the prompt.
        val home = openMainHome()
        home.selectMenuItem(SAVED)
        waitFor { home.findViewById<ViewPager>(R.id.viewpager)?.takeIf { it.isShown } }
        assertFalse(home.findViewById<View>(R.id.settingsLoginLayout).isShown)

        // Cancel on the login screen logs out.
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().findViewById<Button>(R.id.cancel_button).performClick()
        assertFalse(UserConfigHelper.with(app).isAuthenticated)
        val restarted = openMainHome()
        restarted.selectMenuItem(SAVED)
        waitFor { restarted.findViewById<Button>(R.id.settingsLoginButton)?.takeIf { it.isShown } }
    }

    /** The Saved tab's Register, then the e-mail form it leads to. */
    private fun signUpFormFromSavedTab(home: MainHome): SignUpFormActivity {
        home.selectMenuItem(SAVED)
        waitFor { home.findViewById<Button>(R.id.settingsRegisterButton)?.takeIf { it.isShown } }.performClick()
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        register.findViewById<SwitchCompat>(R.id.agreePrivacyPolicyRegister).isChecked = true
        register.findViewById<Button>(R.id.register_with_email_button).performClick()
        return Robolectric.buildActivity(SignUpFormActivity::class.java, shadowOf(register).nextStartedActivityForResult.intent).setup().get()
    }

    @Test
    fun aRefusedSignUpShowsTheServersMessage() {
        val form = signUpFormFromSavedTab(openMainHome())
        fun refusal(email: String, password: String, before: android.app.Dialog?): android.app.Dialog {
            submit(form, email, password, R.id.sign_up_button)
            return waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== before } }
        }
        val shortPassword = refusal("short.pass@news-main.example", "abc", null)
        assertEquals("This value is too short. It should have 6 characters or more.",
            shortPassword.findViewById<TextView>(android.R.id.message).text.toString())
        val taken = refusal("reader@news-main.example", "reader-pass-1", shortPassword)
        assertEquals("This email is already used.", taken.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun aSignUpWithoutAConnectionSaysSoAndHidesTheSpinner() {
        val form = signUpFormFromSavedTab(openMainHome())
        val before = ShadowDialog.getLatestDialog()
        server.server.stop() // the connection is lost
        submit(form, "new.reader@news-main.example", "fresh-pass-9", R.id.sign_up_button)
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } }
        assertFalse(form.findViewById<View>(R.id.loadingCircleLayout).isShown)
    }

    @Test
    fun theRegisterScreensPrivacyLinkOpensOnePage() {
        // A browser that shows web pages, as a device has.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https"); addDataType("text/html") })
        val home = openMainHome()
        home.selectMenuItem(SAVED)
        waitFor { home.findViewById<Button>(R.id.settingsRegisterButton)?.takeIf { it.isShown } }.performClick()
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val label = register.findViewById<TextView>(R.id.disclaimer_label)
        val policyUrl = app.getString(R.string.privacy_policy_url)
        (label.text as Spanned).getSpans(0, label.text.length, URLSpan::class.java).single { it.url == policyUrl }.onClick(label)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, opened.action)
        assertEquals(policyUrl, opened.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.dataString)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun signedInFromTheSavedTabLogsOutInSettings() {
        val home = openMainHome()
        fun logInOnTheSavedTab() {
            home.selectMenuItem(SAVED)
            waitFor { home.findViewById<Button>(R.id.settingsLoginButton)?.takeIf { it.isShown } }.performClick()
            val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            submit(login, "reader@news-main.example", "reader-pass-1", R.id.login_button)
            waitFor { login.isFinishing.takeIf { it } }
        }
        fun bookmarkRequestsWithin(ms: Long): Int {
            val (before, end) = server.server.requests().size to System.currentTimeMillis() + ms
            waitFor { (System.currentTimeMillis() > end).takeIf { it } }
            return server.server.requests().drop(before).count { it.contains("/bookmarks/") }
        }
        logInOnTheSavedTab()

        home.selectMenuItem(SETTINGS)
        waitFor { home.findViewById<TextView>(R.id.logout_button)?.takeIf { it.isShown } }.performClick()
        assertFalse(UserConfigHelper.with(app).isAuthenticated)
        assertTrue(home.findViewById<TextView>(R.id.login_button).isShown)

        // The refused list after Log out ends the session once: the requests stop, and a new log in stays.
        assertTrue(bookmarkRequestsWithin(2_000) <= 2)
        logInOnTheSavedTab()
        bookmarkRequestsWithin(1_000)
        assertTrue(UserConfigHelper.with(app).isAuthenticated)
    }

    @Test
    fun doneInTheSavedTabsTopicPickerListsTheChosenTopicsStories() {
        logInOnTheLoginScreen()
        val home = openMainHome()
        home.selectMenuItem(SAVED)
        /** Taps [topics] in the open picker, then Done: the feed lists those topics' stories, on the tab. */
        fun choose(vararg topics: String) {
            val dialog = waitFor { home.supportFragmentManager.fragments.filterIsInstance<CategoryPickerFragment>().singleOrNull()?.dialog?.takeIf { it.isShowing } }
            val container = dialog.findViewById<FlexboxLayout>(R.id.topic_container)
            (0 until container.childCount).map { container.getChildAt(it).findViewById<Button>(R.id.btn_topic) }.filter { it.text in topics }.forEach { it.performClick() }
            dialog.findViewById<TextView>(R.id.btn_done_addtopic).performClick()
        }
        waitFor { home.findViewById<Button>(R.id.btn_yourfeed_addtopics)?.takeIf { it.isShown } }.performClick()
        choose("Design")
        val feed = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<YourFeedFragment>().single()
        assertEquals(setOf("Design"), waitFor { feed.articleList.takeIf { it.isNotEmpty() } }.map { it.cate }.toSet())
        assertFalse(home.findViewById<Button>(R.id.btn_yourfeed_addtopics).isShown)

        // A second Done, Sneakers for Design (the picker opened as Settings' Personalize opens it), lists those.
        YourFeedAction.getInstance().setYourFeedEvent(YourFeedAction.EventType.showTopicDialog)
        choose("Design", "Sneakers")
        waitFor { feed.articleList.takeIf { list -> list.isNotEmpty() && list.all { it.cate == "Sneakers" } } }
    }

    @Test
    fun settingsTabOpensWithLogInShown() {
        val home = openMainHome()
        home.selectMenuItem(SETTINGS)
        val login = waitFor { home.findViewById<TextView>(R.id.login_button)?.takeIf { it.isShown } }
        assertEquals(View.GONE, home.findViewById<TextView>(R.id.logout_button).visibility)
        assertEquals(login.text.toString(), app.getString(R.string.login))
    }

    companion object {
        const val SAVED = 3
        const val SETTINGS = 4

        /** The replacement server on the port the app's config names; waits while another run on this machine holds it. */
        fun startServer(): StubServer {
            val deadline = System.currentTimeMillis() + 120_000
            while (true) {
                try {
                    return StubServer.start(8089, "news-main.example")
                } catch (e: IllegalStateException) {
                    if (System.currentTimeMillis() > deadline) throw e
                    Thread.sleep(200)
                }
            }
        }

        /** Signs in as the server's reader and applies the answer as the login module's result is applied (the settings page's session). */
        fun signInAsReader(app: LifeCycleApp) {
            val client = app.component.zensatixClient.get()
            val credential = UserCredential(AuthType.Email).setUsername("reader@news-main.example").setPassword("reader-pass-1")
            HbxAuthenticationHelper.applyAuthenticationResponse(
                runBlocking(Dispatchers.IO) { client.getAuthenticationResponse(credential) }.body()!!, app.userConfigHelper, client)
        }

        /** The config loaded from the server as the launcher loads it, Firebase started, onboarding done, then MainHome. */
        fun openMainHome(): MainHome {
            val app = RuntimeEnvironment.getApplication() as LifeCycleApp
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_onboarding_completed", true).commit()
            FirebaseApp.initializeApp(app) // as SplashScreen does before it
            val client = app.component.zensatixClient.get()
            val config = GlobalScope.async(Dispatchers.Unconfined) { client.getMobileConfig() }
            app.component.mobileConfigCacheManager.get().saveFoundation(waitFor { config.takeIf { it.isCompleted }?.getCompleted()?.body() })
            val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
            // The home feed's first page is in before another tab replaces it (a later answer finds no view: see README).
            waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
            return home
        }
    }
}

/** The replacement server, started before each test and stopped after it. */
class ServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = AccountsTest.startServer()
    }

    override fun after() = server.stop()
}
