package com.jalritor.loginmodule.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import com.zensatix.sdk.clients.HttpClientFactoryImpl
import com.zensatix.sdk.clients.ZensatixClient
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The web sign-in: the login callback's refresh token becomes a session from the server. */
@RunWith(RobolectricTestRunner::class)
class AuthenWebFormActivityTest {
    private val server = StubServer.start(0, "news-main.example")

    @After
    fun tearDown() {
        ApiHolder.client = null
        server.stop()
    }

    @Test
    fun loginCallbackEndsWithTheSession() {
        val context = RuntimeEnvironment.getApplication()
        val client = ZensatixClient(context.getString(R.string.app_name), "3.7.0", null,
            HttpClientFactoryImpl(ArrayList(), null, 0), server.baseUrl(), server.baseUrl(), "portal")
        ApiHolder.client = client
        val credential = UserCredential(AuthType.Email).setUsername("reader@news-main.example").setPassword("reader-pass-1")
        val refreshToken = client.refreshTokenOf(credential)

        val start = Intent(context, AuthenWebFormActivity::class.java).putExtra("extra_provided_url", server.baseUrl() + "login")
        val controller = Robolectric.buildActivity(AuthenWebFormActivity::class.java, start).setup()
        controller.newIntent(Intent(Intent.ACTION_VIEW,
            Uri.parse("newsmain://login?state=authenticated&refresh_token=$refreshToken&method=email")))

        val activity = controller.get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val answer = shadowOf(activity).resultIntent.getStringExtra("response_string")!!
        assertTrue(answer, answer.contains("reader@news-main.example") && answer.contains("email"))
    }

    @Test
    fun weChatLoginOptionReopensTheLoginPage() {
        val start = Intent(RuntimeEnvironment.getApplication(), AuthenWebFormActivity::class.java)
            .putExtra("extra_provided_url", server.baseUrl() + "login")
        val controller = Robolectric.buildActivity(AuthenWebFormActivity::class.java, start).setup()
        val activity = controller.get()
        val page = shadowOf(activity).nextStartedActivity.data
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("newsmain://login?state=action_required&login_option=wechat")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(activity.isFinishing)
        assertEquals(page, shadowOf(activity).nextStartedActivity?.data)
    }

    private fun ZensatixClient.refreshTokenOf(credential: UserCredential): String {
        var token: String? = null
        kotlinx.coroutines.runBlocking { token = getAuthenticationResponse(credential).body()!!.refreshToken }
        return token!!
    }
}
