package com.tallatia.editorial

import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.editorial.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Reading, from MainHome behind the launcher's check (as AppStartTest starts it) on the replacement server's data. */
@RunWith(RobolectricTestRunner::class)
class ReadingTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp

    @Before
    fun setUp() {
        server = StubServer.start(8089, "news-main.example")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
    }

    @After
    fun tearDown() = server.stop()

    private fun <T> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** The config loaded behind the check, then MainHome as the launcher's path opens it. */
    private fun startMainHome(): MainHome {
        val client = app.component.zensatixClient.get()
        val config = GlobalScope.async(Dispatchers.Unconfined) { client.getMobileConfig() }
        app.component.mobileConfigCacheManager.get().saveFoundation(waitFor { config.takeIf { it.isCompleted }?.getCompleted()?.body() })
        return Robolectric.buildActivity(MainHome::class.java).setup().get()
    }

    @Test
    fun bottomBarShowsEachItemWithIconAndLabel() {
        val home = startMainHome()
        val bar = home.findViewById<BottomNavigationView>(R.id.mainHomeBottomNavigation)
        val items = (bar.getChildAt(0) as ViewGroup)
        assertEquals(home.menuItems!!.size, items.childCount)
        for (i in 0 until items.childCount) {
            val item = items.getChildAt(i)
            assertNotNull(item.findViewById<ImageView>(com.google.android.material.R.id.navigation_bar_item_icon_view).drawable)
            val shown = listOf(com.google.android.material.R.id.navigation_bar_item_small_label_view,
                com.google.android.material.R.id.navigation_bar_item_large_label_view)
                .map { item.findViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }
            assertEquals(home.menuItems!![i].display, shown.single().text.toString())
        }
    }
}
