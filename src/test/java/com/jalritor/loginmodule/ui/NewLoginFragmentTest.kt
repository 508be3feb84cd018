package com.jalritor.loginmodule.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookSdk
import com.tallatia.editorial.waitFor
import com.zensatix.editorial.R
import com.zensatix.sdk.clients.HttpClientFactoryImpl
import com.zensatix.sdk.clients.ZensatixClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import unnamed.ApiHolder
import unnamed.LoginUiEvent

/**
 * The Compose login screen (nothing in the app opens it yet): hosted as its activity would, its e-mail
 * sign-in ends the activity with the session for the caller, and a wrong password shows the server's error.
 */
@RunWith(RobolectricTestRunner::class)
class NewLoginFragmentTest {
    private val server = StubServer.start(0, "news-main.example")

    @After
    fun tearDown() {
        ApiHolder.client = null
        server.stop()
    }

    private fun open(): Pair<FragmentActivity, NewLoginFragment> {
        val context = RuntimeEnvironment.getApplication()
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(context) // as the SDK's init provider does on a device
        ApiHolder.client = ZensatixClient(context.getString(R.string.app_name), "3.7.0", null,
            HttpClientFactoryImpl(ArrayList(), null, 0), server.baseUrl(), server.baseUrl(), "portal")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewLoginFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun emailLoginEndsWithTheSession() {
        val (activity, fragment) = open()
        assertTrue(fragment.viewModel.uiState.isExpanded) // no other way in is configured: the e-mail form shows
        fragment.eventHandler(LoginUiEvent.EmailLogin("reader@news-main.example", "reader-pass-1"))
        waitFor { activity.isFinishing.takeIf { it } }
        assertTrue(shadowOf(activity).resultCode == Activity.RESULT_OK)
        val answer = shadowOf(activity).resultIntent.getStringExtra("response_string")!!
        assertTrue(answer, answer.contains("reader@news-main.example"))
    }

    @Test
    fun wrongPasswordShowsTheServersError() {
        val (activity, fragment) = open()
        fragment.eventHandler(LoginUiEvent.EmailLogin("reader@news-main.example", "wrong"))
        waitFor { fragment.viewModel.uiState.errorMessage.takeIf { it.isNotEmpty() } }
        assertTrue(fragment.viewModel.uiState.errorMessage, fragment.viewModel.uiState.errorMessage.contains("Invalid credentials"))
        assertFalse(activity.isFinishing)
    }
}
