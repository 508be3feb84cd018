package com.tallatia.editorial.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.tallatia.editorial.SplashScreen
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.widget.small.SmallNewsFeedWidgetProvider
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.tallatia.editorial.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.URL

/** The home-screen widgets as the launcher drives them: its update broadcast, its list service, taps on the widget. */
@RunWith(RobolectricTestRunner::class)
class NewsFeedWidgetTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp
    private val manager get() = AppWidgetManager.getInstance(app)

    @Before
    fun setUp() {
        server = StubServer.start(8089, "news-main.example")
    }

    @After
    fun tearDown() = server.stop()


    private fun serverTitles(): List<String> =
        Gson().fromJson(URL(server.baseUrl() + "widget").readText(), PostsResponse::class.java).posts.articles.map { it.title }

    /** Places a widget of [provider] and sends the update broadcast the launcher sends for it. */
    private fun place(provider: Class<*>): Int {
        val id = 7
        shadowOf(manager).bindAppWidgetId(id, ComponentName(app, provider))
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        // Data as the providers give their own update intents, so that only this provider takes it.
        app.sendBroadcast(update.setData(Uri.parse(update.toUri(Intent.URI_INTENT_SCHEME))))
        return id
    }

    @Test
    fun listWidgetFillsItsRowsFromTheServer() {
        // The launcher binds the list widget's service with the widgets' ids and asks its factory for rows
        // (off the main thread). Robolectric's own list host takes the empty list's view type count (0) as
        // an error, so the provider's update is not applied here; the small widget's test sends it.
        val intent = Intent(app, BaseWidgetService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7))
        val service = Robolectric.buildService(BaseWidgetService::class.java, intent).create().get()
        val factory = service.onGetViewFactory(intent)
        factory.onCreate()
        waitFor { factory.takeIf { it.count > 0 } }
        val titles = serverTitles()
        assertEquals(app.resources.getInteger(R.integer.widget_list_limit).coerceAtMost(titles.size), factory.count)
        var row: android.widget.RemoteViews? = null
        Thread { row = factory.getViewAt(1) }.apply { start(); join() }
        val view = row!!.apply(app, FrameLayout(app))
        assertEquals(titles[1], view.findViewById<TextView>(R.id.article_title_label).text.toString())
    }

    @Test
    fun smallWidgetShowsTheFirstArticleNextShowsTheFollowingOneAndATapOpensIt() {
        val id = place(SmallNewsFeedWidgetProvider::class.java)
        val titles = serverTitles()
        val title = { shadowOf(manager).getViewFor(id)?.findViewById<TextView>(R.id.article_title_label)?.text?.toString() }
        waitFor { title()?.takeIf { it.isNotEmpty() } }
        val first = titles.indexOf(title())
        assertTrue(first >= 0)
        shadowOf(manager).getViewFor(id).findViewById<android.view.View>(R.id.widget_next_item).performClick()
        waitFor { title()?.takeIf { it == titles[first + 1] } }

        shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.article_title_label).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashScreen::class.java.name, opened.component?.className)
        assertEquals(server.baseUrl() + "articles/", opened.getStringExtra("widget_link")!!.substringBeforeLast('/') + "/")
    }

    @Test
    fun configurationSavesTheChosenThemeAndReturnsTheWidget() {
        val intent = Intent(app, ConfigurationActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val controller = Robolectric.buildActivity(ConfigurationActivity::class.java, intent).setup()
        controller.get().findViewById<RadioButton>(R.id.darkRadioButton).performClick()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("night_mode_widget_setting", false))
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        assertEquals(7, shadowOf(controller.get()).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        assertTrue(controller.get().isFinishing)
    }
}
