package com.tallatia.editorial.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RemoteViews
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.tallatia.editorial.SplashScreen
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.widget.medium.MediumNewsFeedWidgetProvider
import com.tallatia.editorial.widget.small.PostsResponseCallback
import com.tallatia.editorial.widget.small.SmallNewsFeedWidgetProvider
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.resources.zensatix.HBApiInterface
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowRemoteViewsAdapter
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import unnamed.NewsFeedWidgetCallback
import unnamed.WidgetListFactory
import java.io.IOException
import java.net.URL
import java.time.Duration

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


    private fun serverArticles() = Gson().fromJson(URL(server.baseUrl() + "widget").readText(), PostsResponse::class.java).posts.articles
    private fun serverTitles(): List<String> = serverArticles().map { it.title }

    /** Places a widget of [provider] and sends the update broadcast the launcher sends for it. */
    private fun place(provider: Class<*>, id: Int = 7): Int {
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

    /** A failed small-widget fetch (the device offline) fetches again 5 s later without holding the main thread (whose clock a sleep moves). */
    @Test
    fun aFailedSmallWidgetFetchRetriesWithoutBlockingTheMainThread() {
        val provider = SmallNewsFeedWidgetProvider().also { app.component.injectWidget(it) }
        val before = SystemClock.uptimeMillis()
        PostsResponseCallback(provider, app).onFailure(widgetCall(), IOException("offline"))
        assertTrue(SystemClock.uptimeMillis() - before < 5000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor { server.requests().firstOrNull { it.startsWith("/widget") } }
    }

    /** The same for the list widgets' fetch. */
    @Test
    fun aFailedListWidgetFetchRetriesWithoutBlockingTheMainThread() {
        val intent = Intent(app, BaseWidgetService::class.java)
        val factory = Robolectric.buildService(BaseWidgetService::class.java, intent).create().get().onGetViewFactory(intent)
        val before = SystemClock.uptimeMillis()
        NewsFeedWidgetCallback(factory as WidgetListFactory, app).onFailure(widgetCall(), IOException("offline"))
        assertTrue(SystemClock.uptimeMillis() - before < 5000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor { server.requests().firstOrNull { it.startsWith("/widget") } }
    }

    /** The small widget's fresh posts are announced to its own provider: Android 8 and later give a broadcast naming no app no widget provider. */
    @Test
    fun smallWidgetsPostsUpdateGoesToItsProvider() {
        shadowOf(manager).bindAppWidgetId(7, ComponentName(app, SmallNewsFeedWidgetProvider::class.java))
        val provider = SmallNewsFeedWidgetProvider().also { app.component.injectWidget(it) }
        PostsResponseCallback(provider, app).onResponse(widgetCall(), widgetCall().execute())
        val update = shadowOf(app).broadcastIntents.last { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
        assertEquals(ComponentName(app, SmallNewsFeedWidgetProvider::class.java), update.component)
    }

    private fun widgetCall() = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
        .create(HBApiInterface::class.java).getPostsResponse(server.baseUrl() + "widget")

    /** A small and a medium widget placed: a tapped row and the small widget's title each open their own article. */
    @Test
    @Config(shadows = [AndroidWidgetListHost::class])
    fun mediumWidgetRowTapOpensItsArticleAndTheSmallWidgetsTapItsOwn() {
        val small = place(SmallNewsFeedWidgetProvider::class.java, 8)
        val smallTitle = waitFor { shadowOf(manager).getViewFor(small)?.findViewById<TextView>(R.id.article_title_label)?.takeIf { it.text.isNotEmpty() } }
        val id = place(MediumNewsFeedWidgetProvider::class.java)
        val list = waitFor { shadowOf(manager).getViewFor(id)?.findViewById<ListView>(R.id.lv_widget)?.takeIf { it.adapter.count > 2 } }
        list.adapter = list.adapter // Android's host reloads the rows on the factory's notifyAppWidgetViewDataChanged
        val size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 2000, 2000)
        list.getChildAt(2).findViewById<View>(R.id.article_title_label).performClick()
        val articles = serverArticles()
        assertEquals(articles[2]._links.self.url, shadowOf(app).nextStartedActivity.getStringExtra("widget_link"))
        smallTitle.performClick()
        assertEquals(articles.first { it.title == smallTitle.text.toString() }._links.self.url, shadowOf(app).nextStartedActivity.getStringExtra("widget_link"))
        shadowOf(manager).getViewFor(id).findViewById<View>(R.id.widget_logo_btn).performClick()
        val logo = shadowOf(app).nextStartedActivity
        assertEquals(SplashScreen::class.java.name, logo.component?.className)
        assertTrue(logo.getBooleanExtra("widget_app_launch", false) && !logo.hasExtra("widget_link"))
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

/**
 * Android's list host for a widget's list, where Robolectric's differs: it counts its loading row among the view types
 * (so an empty list has one), asks the factory for rows off the main thread, and marks them as collection rows, the
 * only rows whose fill-in intents apply.
 */
@Implements(className = "android.widget.RemoteViewsAdapter", isInAndroidSdk = false)
class AndroidWidgetListHost : ShadowRemoteViewsAdapter() {
    /** Connects to the list's service after the update that set the list: Robolectric's binds it inside the provider's broadcast and turns the looper there, so a queued broadcast to the same receiver ran nested in it. */
    @Implementation
    override fun isDataReady() = false.also {
        val list = ReflectionHelpers.getField<Any>(ReflectionHelpers.getField(this, "realRemoteViewsAdapter"), "mCallback")
        Handler(Looper.getMainLooper()).post { ReflectionHelpers.callInstanceMethod<Boolean>(list, "onRemoteAdapterConnected") }
    }

    @Implementation
    override fun getViewTypeCount() = super.getViewTypeCount() + 1

    @Implementation
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row: RemoteViews? = null
        Thread { row = getItem(position) as RemoteViews }.apply { start(); join() }
        ReflectionHelpers.callInstanceMethod<Unit>(row, "addFlags", ClassParameter.from(Int::class.javaPrimitiveType, 2)) // FLAG_WIDGET_IS_COLLECTION_CHILD
        return row!!.apply(parent.context, parent)
    }
}
