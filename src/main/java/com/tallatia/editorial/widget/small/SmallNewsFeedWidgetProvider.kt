/*
 * Runs a home-screen widget that shows one article at a time from a cached list, and steps to the
 * next one when its next button is tapped. Each broadcast first injects the client and helpers,
 * then binds the article at the shared index from the JSON list kept in preferences. When that
 * list is missing, it loads the mobile config on an IO coroutine and requests posts through
 * PostsResponseCallback. That callback stores the list and sends ACTION_APPWIDGET_UPDATE back to
 * this receiver, which then binds from the cache. Thumbnails arrive later, when Glide pushes them
 * into the widget.
 */
package com.tallatia.editorial.widget.small

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tallatia.editorial.SplashScreen
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.clients.ZensatixClient

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second

import unnamed.ApiErrorReporter
import unnamed.BaseApplication
import unnamed.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import com.tallatia.editorial.life.HBUtil
import unnamed.IndexHolder
import unnamed.Language
import unnamed.MobileConfigCache
import unnamed.PreferenceUtils
import org.ocpsoft.prettytime.PrettyTime
import com.bumptech.glide.request.RequestOptions
import android.text.TextUtils
import unnamed.AuthPreferences as UserConfigHelper
import com.bumptech.glide.request.target.AppWidgetTarget
import android.appwidget.AppWidgetProvider

class SmallNewsFeedWidgetProvider : AppWidgetProvider() {


    /**
     * Holds the endpoints for the content region and stays null until loadMobileConfig finds a
     * config for that region; while it is null, fetchPosts hands off to loadMobileConfig.
     */
    var mobileConfig: HBMobileConfig? = null
    /**
     * These lateinit fields are filled by injectWidget at the start of onReceive, so any method
     * that reads them must run after that call.
     */
    lateinit var zensatixClient: ZensatixClient
    lateinit var userConfigHelper: UserConfigHelper
    /**
     * Kept on the instance, so if the color lookup in bindArticle throws, the label gets the color
     * from the previous bind, or 0.
     */
    var categoryColor: Int = 0
    /**
     * Resolved from the content region in onReceive and in loadMobileConfig; it picks the regional
     * mobile config and the locale used for dates.
     */
    var language: Language? = null
    lateinit var mobileConfigCacheManager: MobileConfigCache



    /**
     * The index lives in the companion, so the shown position is shared by every instance of this
     * provider in the process rather than kept per receiver.
     */
    companion object {
        private val indexHolder: IndexHolder?

        init {
            if (IndexHolder.getInstance() == null) IndexHolder.setInstance(IndexHolder())
            indexHolder = IndexHolder.getInstance()

        }
    }

    fun loadCachedArticles(context: Context): Array<ArticleData>? {
        val preferences = PreferenceUtils.getPreferences(context)
        val gson = Gson()
        // Reads the JSON array that PostsResponseCallback writes under the same key. A missing key
        // gives null, and Gson returns null for a null string, which callers treat as nothing
        // cached.
        val cachedJson = preferences.getString("com.zensatix.android.cache.smallwidgetlist", null)
        return gson.fromJson(cachedJson, Array<ArticleData>::class.java)
    }

    fun fetchPosts(context: Context) {
        // The number of posts requested comes from widget_list_limit, while stepping through them
        // wraps at widget_list_limit_small.
        val postCount = context.resources.getInteger(R.integer.widget_list_limit)
        // Without a config there is no endpoint, so this defers to loadMobileConfig, which calls
        // fetchPosts again once a config is set.
        if (mobileConfig == null) {
            loadMobileConfig(context)
            return
        }
        val widgetUrl: String = mobileConfig!!.serviceEndpoints.widgetUrl
        // The callback calls fetchPosts again after a failure; on success it caches the articles
        // and broadcasts an update for each widget.
        zensatixClient.getPostsResponse(widgetUrl, postCount, PostsResponseCallback(this, context))
    }

    fun loadMobileConfig(context: Context) {
        language = Language.fromKey(userConfigHelper.getContentRegion())
        // Only the first load goes to the network; once mobileConfig is set, this just fetches
        // posts.
        if (mobileConfig == null) {
            //fetch mobile config
            CoroutineScope(Dispatchers.IO).launch {
                val it = zensatixClient.getMobileConfig()
                if (it.isSuccessful && it.body() != null) {
                    val newApiVersion: String = zensatixClient.API_VERSION
                    // The foundation is saved and then read back from the cache, so the region
                    // lookup uses what the cache manager returns, not the raw body.
                    mobileConfigCacheManager.saveFoundation(it.body()!!)
                    val editor = PreferenceUtils.getPreferences(context).edit()
                    editor.putString(zensatixClient.TEMPLATE_FILE_HTML, it.body()?.globalChannel?.postHtmlTemplate)
                        .putString("saved_api_version", newApiVersion)
                        .apply()
                    val foundation = mobileConfigCacheManager.getFoundation()
                    // Stays null if the foundation has no config for this region, and then no
                    // posts are fetched.
                    mobileConfig = foundation?.getMobileConfigByRegion(language)
                    if (mobileConfig != null) fetchPosts(context)
                }
                else {
                    ApiErrorReporter.reportApiError(it, "getMobileConfig")
                    // With no cached foundation, this waits 5 seconds and retries, with no limit
                    // on attempts. With a foundation, its config for the region is used.
                    if (mobileConfigCacheManager.getFoundation() == null) {
                        // SystemClock.sleep blocks this IO worker for the delay; the recursive
                        // call then launches a fresh coroutine, because mobileConfig is still
                        // null.
                        SystemClock.sleep(5000)
                        loadMobileConfig(context)
                    } else {
                        // After a failed request, the foundation saved by an earlier load supplies
                        // the endpoints, so posts can still be fetched.
                        mobileConfig = mobileConfigCacheManager.getFoundation()?.getMobileConfigByRegion(language)
                        if (mobileConfig != null) fetchPosts(context)
                    }
                }
            }
        } else {
            fetchPosts(context)
        }
    }

    /**
     * Positions past the last article are ignored and leave the views unchanged. A null
     * articles throws at the size check.
     */
    fun bindArticle(position: Int, views: RemoteViews, appWidgetId: Int, articles: Array<ArticleData>?, context: Context) {
        // With 5 articles, positions 0 to 4 pass the check and position 5 does nothing. The
        // loading circle is hidden only when an article binds.
        if (position <= articles!!.size - 1) {
            views.setViewVisibility(R.id.lylib_ui_loading_circle, View.GONE)
            // A non-empty presentedBy replaces the category with "Presented by <name>", and below
            // it turns the label gray.
            if (articles[position]._embedded.presentedBy != null && articles[position]._embedded.presentedBy.isNotEmpty()) {
                val presentedBy = String.format("Presented by %s", articles[position]._embedded.presentedBy)
                views.setTextViewText(R.id.category_label, presentedBy)
            } else {
                views.setTextViewText(R.id.category_label, articles[position].cate)
            }
            try {
                categoryColor = when {
                    articles[position]._embedded.presentedBy != null && articles[position]._embedded.presentedBy
                        .isNotEmpty() -> {
                        ContextCompat.getColor(context, R.color.gray)
                    }

                    AppConfig.isZensaTix -> {
                        ContextCompat.getColor(context, R.color.link)
                    }
                    else -> {
                        ContextCompat.getColor(context, R.color.hypebae_primary_pref)
                    }
                }
            } catch (ignored: Exception) {
            }
            views.setTextColor(R.id.category_label, categoryColor)
            views.setTextViewText(R.id.article_title_label, articles[position].title)
            val date = articles[position].date
            val prettyTime = PrettyTime()
            // The trailing Z takes a numeric offset such as +0000. A date that fails to parse
            // leaves the timestamp label empty.
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale("en", "US"))
            var timeStamp = ""
            var publishedDate: Date? = null
            publishedDate = try {
                df.parse(date)
            } catch (e: ParseException) {
                null
            }
            if (publishedDate == null) {
            } else {
                // Age in whole seconds. For example, 90000 is at least 86400, one day, so the
                // absolute date is shown, while 7200 takes the relative form.
                val ageInSeconds = (Date().time - publishedDate.time) / 1000
                if (ageInSeconds >= 24 * 60 * 60) {
                    var dateFormat: DateFormat? = null
                    dateFormat = if (language == null) {
                        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH)
                    } else {
                        // Locales are compared by equality, so only fr_FR, fr and fr_CA get French
                        // dates; any other locale, fr_BE for example, is formatted in English.
                        when (language!!.locale) {
                            Locale.FRANCE, Locale.FRENCH, Locale.CANADA_FRENCH -> DateFormat.getDateInstance(
                                DateFormat.MEDIUM,
                                language!!.locale
                            )
                            else -> DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH)
                        }
                    }
                    timeStamp = dateFormat.format(publishedDate)
                } else {
                    // PrettyTime gives past times a negative quantity, so it is negated here: two
                    // hours ago comes back as -2 and shows as "2 h". Any unit not matched above
                    // uses the "h" suffix.
                    val duration = prettyTime.approximateDuration(publishedDate)
                    timeStamp = when (duration.unit) {
                        is JustNow -> "Just now"
                        is Second -> String.format("%d s", -duration.quantity)
                        is Minute -> String.format("%d m", -duration.quantity)
                        else -> String.format("%d h", -duration.quantity)
                    }
                }
            }
            views.setTextViewText(R.id.timeStampLabel, timeStamp)
            // Glide loads the thumbnail asynchronously, and once it is ready AppWidgetTarget
            // pushes the bitmap into these views for this provider's component, at a square size
            // taken from widget_item_icon_size.
            val bitmapTarget: AppWidgetTarget = AppWidgetTarget(
                context,
                context.resources.getInteger(R.integer.widget_item_icon_size),
                context.resources.getInteger(R.integer.widget_item_icon_size),
                R.id.thumbnail_image,
                views,
                ComponentName(context, SmallNewsFeedWidgetProvider::class.java)
            )
            val imageRequest = Glide.with(context.applicationContext)
                .asBitmap()
                .load(articles[position]._links.thumbnail)
                .apply(RequestOptions().centerCrop())
            imageRequest.into(bitmapTarget)
            val intent = Intent(context, SplashScreen::class.java)
            intent.putExtra("appWidgetId", appWidgetId)
            intent.putExtra("widget_link", articles[position]._links.self.url)
            // Request code 0 with FLAG_UPDATE_CURRENT makes every bind reuse one PendingIntent and
            // replace its extras, so a tap opens the article bound most recently.
            views.setOnClickPendingIntent(
                R.id.article_title_label, PendingIntent.getActivity(
                    context,
                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as BaseApplication).component.injectWidget(this)
        // Injection has to come before this call, because AppWidgetProvider routes update
        // broadcasts to onUpdate here, and onUpdate reads the injected fields. AppWidgetProvider
        // only does this when the intent carries EXTRA_APPWIDGET_IDS, so the per-widget broadcasts
        // from PostsResponseCallback skip onUpdate and reach the branch below.
        super.onReceive(context, intent)
        language = Language.fromKey(userConfigHelper.getContentRegion())
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, SmallNewsFeedWidgetProvider::class.java))
        // Only the first widget id is bound and updated; when no widget is placed,
        // INVALID_APPWIDGET_ID is used.
        val appWidgetId = if (ids.isEmpty()) AppWidgetManager.INVALID_APPWIDGET_ID else ids[0]
        val mIsNightMode = HBUtil.isNighMode(context)
        val multiClickPendingIntent: PendingIntent
        val views = if (mIsNightMode) RemoteViews(
            context.packageName,
            R.layout.app_widget_container_small_night
        ) else RemoteViews(context.packageName, R.layout.app_widget_container_small)
        val multiClickIntent = Intent(context, SmallNewsFeedWidgetProvider::class.java)
        multiClickIntent.action = "com.zensatix.editorial.switch_item"
        multiClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Using the intent's own URI as its data makes the intent differ for each widget id under
        // Intent.filterEquals, which ignores extras.
        multiClickIntent.data = Uri.parse(multiClickIntent.toUri(Intent.URI_INTENT_SCHEME))
        multiClickPendingIntent = PendingIntent.getBroadcast(
            context,
            1, multiClickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(R.id.widget_next_item, multiClickPendingIntent)
        val msg = String.format("widget; receive intent= %s", intent.action)
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            // With nothing cached, this starts the config load and the post fetch; the update
            // broadcast from the callback comes back here and binds from the new cache.
            if (loadCachedArticles(context) == null) {
                loadMobileConfig(context)
            } else {
                bindArticle(indexHolder!!.index, views, appWidgetId, loadCachedArticles(context), context)
            }
        } else if (intent.action == "com.zensatix.editorial.switch_item") {
            if (loadCachedArticles(context) == null) {
                loadMobileConfig(context)
            } else {
                // Steps the index and wraps it: with widget_list_limit_small at 5, indexes run 0
                // to 4, and 4 goes back to 0. If the cache holds fewer articles, positions past
                // its end leave the views as they were.
                if (indexHolder!!.index < context.resources.getInteger(R.integer.widget_list_limit_small)
                            - 1
                ) {
                    indexHolder.index += 1
                } else {
                    indexHolder.index = 0
                }
                bindArticle(indexHolder.index, views, appWidgetId, loadCachedArticles(context), context)
            }
        }
        // Other actions carry only the next-item click handler, so they are applied as a partial
        // update that keeps the shown article.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE || intent.action == "com.zensatix.editorial.switch_item") {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        } else {
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val mIsNightMode = HBUtil.isNighMode(context)
        val msg = String.format("widget; is nightmode= %s", mIsNightMode)
        val mainView: RemoteViews
        mainView = if (mIsNightMode) RemoteViews(
            context.packageName,
            R.layout.app_widget_container_small_night
        ) else RemoteViews(context.packageName, R.layout.app_widget_container_small)
        // The loading circle is shown while lv_widget has no items.
        mainView.setEmptyView(R.id.lv_widget, R.id.lylib_ui_loading_circle)
        // The session is restored onto the client only when a JWT exists. Empty or unparseable
        // JSON leaves the session null, and that null still replaces the client's session.
        if (userConfigHelper.hasJwt()) {
            val preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
            var session: AuthenticationSession? = null
            val serializedSession = preferences.getString("com.101medialab.common.authentication.session", null)
            // restore the stored login session, if any
            if (!TextUtils.isEmpty(serializedSession)) {
                val gson = Gson()
                try {
                    session = gson.fromJson(serializedSession, AuthenticationSession::class.java)
                } catch (e: JsonSyntaxException) {
                    val failureMsg = String.format("deserialization failed; serializedSession=%s", serializedSession)
                }
            }
            zensatixClient.authenticationSession = session
        }

        // Starts the config load and post fetch; the injected fields it reads are already set by
        // onReceive before it dispatches here.
        loadMobileConfig(context)
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onEnabled(context: Context) {}
    override fun onDisabled(context: Context) {}
}
