/*
 * Supplies article rows for a collection app widget. Init reads the region and token, then calls
 * loadConfig, which fetches the mobile config on an IO coroutine or falls back to a cached
 * foundation. loadConfig then calls fetchPosts to request articles with a NewsFeedWidgetCallback.
 * getViewAt turns each widgetList entry into a RemoteViews row with a label, title, time stamp, a
 * thumbnail loaded synchronously by Glide, and a click fill-in intent. onCreate must run before
 * getViewAt, and onDestroy cancels the scope.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.tallatia.editorial.life.HBUtil
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.clients.ZensatixClient
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second
import org.ocpsoft.prettytime.PrettyTime

/**
 * Builds one row per widgetList entry. NewsFeedWidgetCallback gets this factory along with the posts
 * request.
 */
class WidgetListFactory(
    val mContext: Context,
    intent: Intent,
    val client: ZensatixClient,
    val store: MobileConfigCache,
    val userConfigHelper: AuthPreferences
) : RemoteViewsService.RemoteViewsFactory {
    @Volatile
    var widgetList: ArrayList<ArticleData> = ArrayList()
    lateinit var request: RequestManager
    /**
     * Stays null until loadConfig resolves a config for contentRegion; fetchPosts treats null as a
     * cue to load it first.
     */
    var config: HBMobileConfig? = null
    val contentRegion: Language
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * fetchPosts and loadConfig call each other. With no config, fetchPosts defers to loadConfig,
     * which calls back only after a non-null config is found, so a region without a config ends
     * the chain with no posts requested.
     */
    fun fetchPosts() {
        val widgetLimit =
            mContext.resources.getInteger(R.integer.widget_list_limit)

        if (config == null) {
            loadConfig()
        } else {
            // Fetch a list of articles.
            val widgetUrl = config!!.serviceEndpoints.widgetUrl
            client.getPostsResponse(
                widgetUrl,
                widgetLimit,
                NewsFeedWidgetCallback(this, mContext)
            )
        }
    }

    fun loadConfig() {
        if (config == null) {
            // The IO scope keeps the network request off the calling thread, so config
            // is assigned from a background thread.
            scope.launch {
                val response = client
                    .getMobileConfig()

                // Success needs both a successful response and a body. The body is saved to store,
                // and its post HTML template is stored under client.TEMPLATE_FILE_HTML along with
                // the API version.
                if (response.isSuccessful && response.body() != null) {
                    val version = client.API_VERSION
                    // The config is then read back from store.getFoundation() with !!, so this save
                    // must leave foundation non-null.
                    store.saveFoundation(response.body())
                    PreferenceUtils.getPreferences(mContext).edit()
                        .putString(
                            client.TEMPLATE_FILE_HTML,
                            response.body()!!.globalChannel.postHtmlTemplate
                        )
                        .putString("saved_api_version", version).apply()
                    // foundation now cached
                    config = store.getFoundation()!!.getMobileConfigByRegion(contentRegion)
                    if (config != null) fetchPosts()
                } else {
                    ApiErrorReporter.reportApiError(
                        response,
                        "getMobileConfig"
                    )
                    // With no cached foundation, the coroutine sleeps 5 s on its IO thread and
                    // then calls loadConfig, which launches a new coroutine. This repeats until a
                    // request succeeds or the scope is cancelled.
                    if (store.getFoundation() == null) {
                        // Nothing cached yet: wait and try again.
                        SystemClock.sleep(5000L)
                        loadConfig()
                    } else {
                        // A failed request still uses a foundation cached earlier, so posts can
                        // load from the last saved config.
                        config = store.getFoundation()!!.getMobileConfigByRegion(contentRegion)
                        if (config != null) fetchPosts()
                    }
                }
            }
        } else {
            fetchPosts()
        }
    }

    /**
     * getViewAt reads request, which is lateinit, so onCreate has to run first.
     */
    override fun onCreate() {
        request = Glide.with(mContext)
    }

    /**
     * Like init, this resolves a color and discards it, swallowing any exception; widgetList is
     * not reloaded here.
     */
    override fun onDataSetChanged() {
        try {
            if (AppConfig.isZensaTix)
                ContextCompat.getColor(mContext, R.color.link)
            else
                ContextCompat.getColor(mContext, R.color.hypebae_primary_pref)
        } catch (e: Exception) {
        }
    }

    /**
     * Cancelling the scope stops pending config coroutines, and a sleeping retry that wakes
     * afterwards cannot launch another.
     */
    override fun onDestroy() {
        scope.cancel()
    }

    override fun getCount(): Int {
        return widgetList.size
    }

    override fun getViewAt(position: Int): RemoteViews? {
        // One read of the field, so the row is built from a single list.
        val widgetList = this.widgetList
        // The day and night layouts are the two view types counted by getViewTypeCount.
        val isDark = HBUtil.isNighMode(mContext)
        val views = RemoteViews(
            mContext.packageName,
            if (!isDark) R.layout.app_widget_item else R.layout.app_widget_item_night
        )
        // A position past the end of the list, which can occur when the list is replaced between
        // getCount and this call, yields null instead of a row.
        if (widgetList.size > 0 && widgetList.size > position) {
            val date: String = widgetList[position].getDate()
            val prettyTime = PrettyTime()
            val dateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZ", Locale("en", "US")
            )
            var timeWithSuffix: String = ""
            try {
                val articleDate: Date = dateFormat.parse(date)
                val secondsAgo = (Date().time - articleDate.time) / 1000
                val oneDay = 24 * 60 * 60

                // Articles at least 86400 s old show a medium date. For example, 90000 s gives a
                // date in French for the three French locales and in English otherwise, while 3600
                // s goes to PrettyTime.
                timeWithSuffix = if (secondsAgo >= oneDay) {
                    val df: DateFormat
                    df = if (contentRegion.locale == Locale.FRANCE
                        || contentRegion.locale == Locale.FRENCH
                        || contentRegion.locale == Locale.CANADA_FRENCH
                    ) {
                        DateFormat.getDateInstance(DateFormat.MEDIUM, contentRegion.locale)
                    } else {
                        // Force English.
                        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH)
                    }
                    df.format(articleDate)
                } else {
                    // The quantity is negated because it comes back negative for a past date. An
                    // article 5 minutes old yields -5 in Minute and shows as "5 m"; every larger
                    // unit falls into the h branch.
                    val duration = prettyTime.approximateDuration(articleDate)
                    val unit = duration.unit
                    if (unit is JustNow) {
                        String.format("Just now")
                    } else if (unit is Second) {
                        String.format("%d s", -duration.quantity)
                    } else if (unit is Minute) {
                        String.format("%d m", -duration.quantity)
                    } else {
                        String.format("%d h", -duration.quantity)
                    }
                }
            } catch (e: ParseException) {
                // An unparseable date leaves the time stamp empty.
            }

            // A non-empty presentedBy marks the row as sponsored: the label reads "Presented by …"
            // and uses the secondary color instead of the category text and brand color.
            if (widgetList[position]._embedded.presentedBy != null && !widgetList[position]._embedded.presentedBy.isEmpty()) {
                views.setTextViewText(
                    R.id.category_label,
                    String.format(
                        "Presented by %s",
                        widgetList[position]._embedded.presentedBy
                    )
                )
            } else {
                views.setTextViewText(R.id.category_label, widgetList[position].cate)
            }
            val catTextColor = if (widgetList[position]._embedded.presentedBy != null && !widgetList[position]._embedded.presentedBy.isEmpty()) {
                ContextCompat.getColor(mContext, R.color.secondary)
            } else {
                if (AppConfig.isZensaTix) ContextCompat.getColor(mContext, R.color.link) else ContextCompat.getColor(mContext, R.color.hypebae_primary_pref)
            }
            views.setTextColor(R.id.category_label, catTextColor)
            views.setTextViewText(R.id.article_title_label, widgetList[position].title)
            views.setTextViewText(R.id.timeStampLabel, timeWithSuffix)
            // submit().get() blocks this thread until Glide returns a square bitmap of
            // widget_item_icon_size. An interrupted or failed load leaves the row without a
            // thumbnail.
            try {
                val builder = request.asBitmap()
                    .load(widgetList[position]._links.thumbnail).apply(RequestOptions().centerCrop())
                val width = mContext.resources.getInteger(R.integer.widget_item_icon_size)
                val height = mContext.resources.getInteger(R.integer.widget_item_icon_size)
                val thumbnailBitmap: Bitmap = builder.submit(width, height).get()
                views.setImageViewBitmap(R.id.thumbnail_image, thumbnailBitmap)
            } catch (e: InterruptedException) {
            } catch (e: ExecutionException) {
            }
            // The fill-in intent is merged into the collection's click template and carries the
            // article URL as data and as widget_link, along with its title.
            val clickIntent = Intent()
            clickIntent.data = Uri.parse(widgetList[position]._links.self.url)
            clickIntent.putExtra("widget_link", widgetList[position]._links.self.url)
            clickIntent.putExtra("widget_article_name", widgetList[position].title)
            views.setOnClickFillInIntent(R.id.article_title_label, clickIntent)

            return views
        }

        return null
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Runs after the property initializers, so contentRegion and the client token are set before
     * loadConfig starts the coroutine that reads contentRegion.
     */
    init {
        contentRegion = Language.fromKey(userConfigHelper.getContentRegion())
        if (userConfigHelper.hasJwt()) {
            client.token = userConfigHelper.getJwt()
        }
        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

        // The resolved color is not used; failures are ignored.
        try {
            if (AppConfig.isZensaTix)
                ContextCompat.getColor(mContext, R.color.link)
            else
                ContextCompat.getColor(mContext, R.color.hypebae_primary_pref)
        } catch (e: Exception) {
        }

        loadConfig()
    }
}
