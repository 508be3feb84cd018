package unnamed

import android.os.Looper
import com.zensatix.editorial.R
import com.zensatix.sdk.clients.HttpClientFactoryImpl
import com.zensatix.sdk.clients.ZensatixClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The mobile config the start fetches from the server, kept by the app's cache for the graph's next build. */
@RunWith(RobolectricTestRunner::class)
class MobileConfigCacheTest {
    private val server = StubServer.start(0, "news-main.example")

    @After
    fun tearDown() = server.stop()

    @Test
    fun serverConfigSurvivesInCache() {
        val context = RuntimeEnvironment.getApplication()
        val factory = HttpClientFactoryImpl(ArrayList(), null, context.resources.configuration.screenLayout)
        val client = ZensatixClient(context.getString(R.string.app_name), "3.7.0", MobileConfigCache(context).getFoundation(),
            factory, server.baseUrl(), server.baseUrl(), context.getString(R.string.systemName))
        assertNull(client.foundation)
        val call = GlobalScope.async(Dispatchers.Unconfined) { client.getMobileConfig() }
        while (!call.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        MobileConfigCache(context).saveFoundation(call.getCompleted().body())
        assertEquals(server.baseUrl(), MobileConfigCache(context).getFoundation()!!.globalChannel.base)
    }
}
