package com.quarelix.android.zensatix.notifications.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.Signature
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.SplashScreen
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import com.tallatia.editorial.waitFor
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

/** A push message delivered to the app's messaging service, as Firebase delivers it (off the main thread). */
@RunWith(RobolectricTestRunner::class)
class ZensatixMessagingServiceTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp

    @Before
    fun setUp() {
        server = StubServer.start(8089, "news-main.example")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
    }

    @After
    fun tearDown() = server.stop()


    private fun deliver(data: Map<String, String>) {
        val service = Robolectric.buildService(ZensatixMessagingService::class.java).create().get()
        val message = RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })
        Thread { service.onMessageReceived(message) }.apply { start(); join() }
    }

    @Test
    fun pushPostsANotificationWhoseLinkOpensTheArticle() {
        val link = server.baseUrl() + "articles/northpeak-winter-parka-collection"
        deliver(mapOf("title" to "Breaking", "message" to "A new drop", "link_image" to server.baseUrl() + "missing.jpg", "link" to link))

        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Breaking", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("A new drop", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashScreen::class.java.name, tap.component?.className)
        assertEquals(link, tap.getStringExtra("link"))

        // Behind the launcher's check, SplashScreen hands the notification's link to MainHome as its data.
        val client = app.component.zensatixClient.get()
        val config = GlobalScope.async(Dispatchers.Unconfined) { client.getMobileConfig() }
        app.component.mobileConfigCacheManager.get().saveFoundation(waitFor { config.takeIf { it.isCompleted }?.getCompleted()?.body() })
        Robolectric.buildActivity(MainHome::class.java, Intent(app, MainHome::class.java).setData(Uri.parse(tap.getStringExtra("link")))).setup()
        val opened = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == GenericResponseActivity::class.java.name } }
        assertEquals(link, opened.getStringExtra("ARG_URL"))
        val page = Robolectric.buildActivity(GenericResponseActivity::class.java, opened).setup().get()
        waitFor { page.supportFragmentManager.fragments.firstOrNull { it is SingleArticleFragment } }
    }

    @Test
    fun aMessageWithoutALinkPostsANotificationThatOpensNothing() {
        deliver(mapOf("message" to "Hello"))
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals(app.getString(com.zensatix.editorial.R.string.hb_app_name), notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(null, notification.contentIntent)
    }
}
