package unnamed

import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.startServer

/** The app's API client with the authenticator LifeCycleApp gives it: a 401 is answered with a token refresh. */
@RunWith(RobolectricTestRunner::class)
class RefreshTokenInterceptorTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun a401LeadsToARefreshAndTheCallIsRepeated() {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        val client = app.component.zensatixClient.get()
        val credential = UserCredential(AuthType.Email).setUsername("reader@news-main.example").setPassword("reader-pass-1")
        val login = runBlocking(Dispatchers.IO) { client.getAuthenticationResponse(credential) }.body()!!
        HbxAuthenticationHelper.applyAuthenticationResponse(login, app.userConfigHelper, client)

        // The server no longer accepts this access token: the call gets a 401, the refresh token buys a new one.
        client.token = "at-no-longer-valid"
        val me = runBlocking(Dispatchers.IO) { client.getAuthenticatedUserInfo() }
        assertEquals(200, me.code())
        assertEquals("reader@news-main.example", me.body()!!.email)
        assertNotEquals(login.refreshToken, client.refreshToken)
        assertEquals(client.token, app.userConfigHelper.getJwt())
    }
}
