package unnamed

import com.tallatia.editorial.life.LifeCycleApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.signInAsReader
import com.quarelix.android.zensatix.authentication.activities.ServerRule

/** The app's API client with the authenticator LifeCycleApp gives it: a 401 is answered with a token refresh. */
@RunWith(RobolectricTestRunner::class)
class RefreshTokenInterceptorTest {
    @get:Rule
    val server = ServerRule()

    @Test
    fun a401LeadsToARefreshAndTheCallIsRepeated() {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        val client = app.component.zensatixClient.get()
        signInAsReader(app)
        val firstRefreshToken = client.refreshToken

        // The server no longer accepts this access token: the call gets a 401, the refresh token buys a new one.
        client.token = "at-no-longer-valid"
        val me = runBlocking(Dispatchers.IO) { client.getAuthenticatedUserInfo() }
        assertEquals(200, me.code())
        assertEquals("reader@news-main.example", me.body()!!.email)
        assertNotEquals(firstRefreshToken, client.refreshToken)
        assertEquals(client.token, app.userConfigHelper.getJwt())
    }
}
