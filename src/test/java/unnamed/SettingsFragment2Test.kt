package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.SETTINGS
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.openMainHome
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.signInAsReader
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.tabs.TabLayout
import com.jalritor.loginmodule.ui.AuthenWebFormActivity
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.NightModeSettingActivity
import com.tallatia.editorial.waitFor
import com.quarelix.android.zensatix.authentication.activities.ServerRule
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.utils.RegionListActivity
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicReference

/** The settings page: its region, its account items through the web sign-in, and its dark mode. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragment2Test {
    @get:Rule
    val server = ServerRule()

    @Test
    fun aRegionChangeReloadsTheConfigAndReturnsToMainHome() {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        signInAsReader(app)
        val home = openMainHome()
        home.selectMenuItem(SETTINGS)
        waitFor { home.findViewById<TextView>(R.id.settings_menu_region_button)?.takeIf { it.isShown } }.performClick()
        val pick = shadowOf(home).nextStartedActivityForResult
        // Under the region list MainHome is paused, and it resumes on the list's result, as on a device.
        val controller = ReflectionHelpers.getField<ActivityController<MainHome>>(shadowOf(home), "controller").pause()
        val regions = Robolectric.buildActivity(RegionListActivity::class.java, pick.intent).setup().get()
        val list = waitFor { regions.findViewById<RecyclerView>(R.id.basicRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // The server's enabled regions are listed under their own names.
        val rows = (0 until list.adapter!!.itemCount).map { waitFor { list.findViewHolderForAdapterPosition(it) }.itemView }
        assertEquals(listOf("English", "日本語"), rows.map { it.findViewById<TextView>(R.id.region_list_label).text.toString() })
        rows[1].performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(regions).resultCode)

        // The result's refresh of the settings page runs off the main thread: whatever it throws there fails the test.
        val thrown = AtomicReference<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.set(e) }
        val apps = home.findViewById<ViewGroup>(R.id.settings_fragment_our_apps_list_container)
        val row = waitFor { apps.getChildAt(0) }
        try {
            shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, null)
            controller.resume()
            assertEquals(Language.Japanese, home.language)
            assertEquals("日本語", home.mobileConfig.displayName)
            // The account's endpoints are read again from the server, and the page shown has its sections rebuilt.
            waitFor { app.userConfigHelper.readAccountEndpoints() }
            waitFor { thrown.get()?.let { throw it }; apps.getChildAt(0)?.takeIf { it !== row } }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        assertTrue(apps.isShown)
        waitFor { home.findViewById<TextView>(R.id.settings_menu_current_region_label)?.takeIf { it.text.toString() == "日本語" } }
    }

    @Test
    fun logInAndRegisterThroughTheWebPageEndInASessionThatLogOutEnds() {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        val home = openMainHome()
        home.selectMenuItem(SETTINGS)
        signInOnTheWeb(home, R.id.login_button, "reader@news-main.example", "reader-pass-1", "Invalid credentials.")
        // The account's rows read the server's labels, and each opens its page in the in-app browser.
        for ((row, label) in listOf(R.id.profile_button to "Profile", R.id.password_button to "Password")) {
            waitFor { home.findViewById<TextView>(row)?.takeIf { it.isShown } }.apply { assertEquals(label, text.toString()) }.performClick()
            val browser = Robolectric.buildActivity(ZensatixInAppBrowserActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
            val page = (URL(shadowOf(browser.webView).lastLoadedUrl).openConnection() as HttpURLConnection).inputStream.reader().readText()
            assertTrue(page.contains("<h1>$label</h1>"))
        }
        waitFor { home.findViewById<TextView>(R.id.logout_button)?.takeIf { it.isShown } }.performClick()
        waitFor { home.findViewById<TextView>(R.id.login_button)?.takeIf { it.isShown } }
        assertFalse(app.userConfigHelper.hasJwt())

        signInOnTheWeb(home, R.id.register_button, "new.reader@news-main.example", "fresh-pass-9", "too short")
        home.findViewById<TextView>(R.id.personalize_button).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<FlexboxLayout>(R.id.topic_container) }
    }

    @Test
    fun darkModeWithNoWidgetPlacedTurnsTheBarsDark() {
        val home = openMainHome()
        // Robolectric's activities share the app's Resources, changed in place for the night theme, so androidx's static
        // colour cache (keyed by Resources and an equal theme) would hand the new MainHome the day labels that this and
        // earlier tests' activities read; on a device the recreated activity has its own Resources.
        ResourcesCompat.clearCachesForTheme(home.theme)
        // Robolectric destroys no activity between tests, so AppCompatDelegate's static list still holds earlier tests'
        // ones (a splash screen among them), which the night mode change would recreate under this test's app.
        ReflectionHelpers.getStaticField<MutableCollection<WeakReference<AppCompatDelegate>>>(AppCompatDelegate::class.java, "sActivityDelegates")
            .removeAll { (ReflectionHelpers.getField<Context?>(it.get() ?: return@removeAll true, "mContext"))?.applicationContext !== home.application }
        home.selectMenuItem(SETTINGS)
        waitFor { home.findViewById<TextView>(R.id.nightModeSetting)?.takeIf { it.isShown } }.performClick()
        // No widget is placed; the screen's widget update broadcast reaches the small widget's provider all the same.
        val darkMode = Robolectric.buildActivity(NightModeSettingActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        darkMode.get().binding.secondRadioButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        darkMode.get().onBackPressed()
        // The host recreates MainHome in the night theme; its controller holds the new one.
        val dark = ReflectionHelpers.getField<ActivityController<MainHome>>(shadowOf(home), "controller").get()
        dark.bottomNavigation.selectedItemId = 0
        val tabs = waitFor { dark.findViewById<TabLayout>(R.id.tablayout) }
        fun assertDark(color: Int) = assertTrue(ColorUtils.calculateLuminance(color) < 0.05)
        assertDark((dark.bottomNavigation.background as MaterialShapeDrawable).fillColor!!.defaultColor)
        val strip = (tabs.background as ColorDrawable).color
        assertDark(strip)
        assertEquals(strip, (dark.findViewById<View>(R.id.toolbar).background as ColorDrawable).color)
        // Labels read on the bars: the bottom bar's and the tabs' are distinct from the bar they are on.
        fun assertReadable(label: Int, bar: Int) = assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(label, bar), bar) > 3)
        assertReadable(dark.bottomNavigation.itemTextColor!!.defaultColor, (dark.bottomNavigation.background as MaterialShapeDrawable).fillColor!!.defaultColor)
        assertReadable(tabs.tabTextColors!!.defaultColor, strip)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) // a static the next tests' app would keep
    }

    /**
     * Taps [button] and plays the browser on the page the web sign-in opens: a refused password shows [refusal]
     * there, the right one redirects to the app's callback, handed to the activity as the host would
     * (paused under the web sign-in, resumed on its result).
     */
    private fun signInOnTheWeb(home: MainHome, button: Int, email: String, password: String, refusal: String) {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        waitFor { home.findViewById<TextView>(button)?.takeIf { it.isShown } }.performClick()
        val request = shadowOf(home).nextStartedActivityForResult.intent
        val controller = ReflectionHelpers.getField<ActivityController<MainHome>>(shadowOf(home), "controller").pause()
        val web = Robolectric.buildActivity(AuthenWebFormActivity::class.java, request).setup()
        val page = shadowOf(web.get()).nextStartedActivity.dataString!! // the Custom Tab
        fun browse(form: String?) = (URL(page).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            form?.let { doOutput = true; outputStream.write("email=${URLEncoder.encode(email, "UTF-8")}&password=$it".toByteArray()) }
        }
        assertTrue(browse(null).inputStream.reader().readText().contains("name=\"password\""))
        assertTrue(browse("x").inputStream.reader().readText().contains(refusal))
        web.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(browse(password).getHeaderField("Location"))))
        waitFor { web.get().isFinishing.takeIf { it } }
        shadowOf(home).receiveResult(request, shadowOf(web.get()).resultCode, shadowOf(web.get()).resultIntent)
        controller.resume()
        assertEquals(email, app.userConfigHelper.readUser()?.email)
    }
}
