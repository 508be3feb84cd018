package com.quarelix.android.zensatix.authentication.activities

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.editorial.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Accounts as a user reaches them from MainHome's Saved and Settings tabs (the app started as AppStartTest starts it). */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp

    @Before
    fun setUp() {
        server = StubServer.start(8089, "news-main.example")
    }

    @After
    fun tearDown() = server.stop()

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

        /** Turns the main looper until [value] answers non-null. */
        fun <T> waitFor(value: () -> T?): T {
            val deadline = System.currentTimeMillis() + 20_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                value()?.let { return it }
                check(System.currentTimeMillis() < deadline) { "timed out" }
                Thread.sleep(10)
            }
        }

        /** The config loaded from the server as the launcher loads it, onboarding done, then MainHome. */
        fun openMainHome(): MainHome {
            val app = RuntimeEnvironment.getApplication() as LifeCycleApp
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_onboarding_completed", true).commit()
            val client = app.component.zensatixClient.get()
            val config = GlobalScope.async(Dispatchers.Unconfined) { client.getMobileConfig() }
            app.component.mobileConfigCacheManager.get().saveFoundation(waitFor { config.takeIf { it.isCompleted }?.getCompleted()?.body() })
            return Robolectric.buildActivity(MainHome::class.java).setup().get()
        }
    }
}
