/*
 * A base screen for editorial pages that holds injected services, keeps the selected region's
 * mobile configuration and toggles bookmarks against the remote service. onCreate must run first,
 * because it gives the client the stored token and loads mobileConfig, and updateBookmark reads
 * its endpoints from that config. A toggle checks the local bookmark cache and then calls remove
 * or add. Only a successful reply updates the cache and publishes a BookmarkUpdated event; errors
 * are shown in a dialog. onResume either asks for login, when outside debug builds the token is
 * invalid, or runs onResumeRefresh in the background.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.tallatia.editorial.EventBus
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.common.WebServiceResponse
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import com.zensatix.sdk.clients.ZensatixClient
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class EditorialActivity : BaseActivity() {
    /**
     * This is open so subclasses can tag their own log lines; failed bookmark calls log under it.
     */
    open val logTag = EditorialActivity::class.java.simpleName
    var dialog: androidx.appcompat.app.b? = null
    @Inject
    lateinit var bookmarkCache: BookmarkCache
    @Inject
    lateinit var zensatixClient: ZensatixClient
    /**
     * This is assigned in onCreate, and being lateinit it throws if read before then.
     */
    lateinit var mobileConfig: HBMobileConfig
    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCache
    @Inject
    var contentHelper: ContentHelper? = null
    @Inject
    lateinit var loggingManagerHelper: LoggingHelper
    var activityHelper: ActivityHelper? = null

    /**
     * It is always true here, so tablet rotation depends only on the tablet check.
     */
    val allowTabletRotation: Boolean = true

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Phones stay in portrait, while a tablet gets SCREEN_ORIENTATION_UNSPECIFIED and may rotate
     * freely.
     */
    fun updateOrientation() {
        var orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (HBUtil.isTablet(application) && allowTabletRotation) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        requestedOrientation = orientation
    }

    /**
     * Flips one post's bookmark: it removes the bookmark if the cache says bookmarked, and adds
     * one otherwise. The local cache changes only after the server accepts the call, so a rejected
     * or failed request leaves it as it was.
     */
    fun updateBookmark(event: BookmarkEvent) {
        val bookmarkEntry = BookmarkEntry()
        val bookmarkRequest = event.bookmarkRequest
        bookmarkEntry.blogId = bookmarkRequest.blogId
        bookmarkEntry.postId = bookmarkRequest.postId

        // Only the delete endpoint has placeholders. For example, blogId 7 and postId 42 turn
        // "{blogId}" and "{postId}" in the template into "7" and "42". The add call uses its
        // endpoint unchanged.
        val endPoint = mobileConfig.serviceEndpoints.bookmarksDelete
        val formattedEndPoint = endPoint.replace("{blogId}", bookmarkRequest.blogId.toString())
            .replace("{postId}", bookmarkRequest.postId.toString())

        if (bookmarkCache.isBookmarked(bookmarkEntry)) {
            zensatixClient.removeBookmarkWithCallback(formattedEndPoint, bookmarkRequest, object : Callback<WebServiceResponse> {
                override fun onResponse(call: Call<WebServiceResponse>, response: Response<WebServiceResponse>) {
                    // A reply outside the 2xx range is reported and shown, and the method returns
                    // before the cache or event bus is touched.
                    if (!response.isSuccessful) {
                        reportApiError(response,"removeBookmark")
                        CustomDialogBuilder(this@EditorialActivity).showDialog("Cannot remove bookmark",
                                getString(R.string.no_network_connection) + "\n\nerror:" + response.errorBody() + "\nerror code: " + response.code())
                        return
                    }
                    // The cache is updated before the event is sent, so listeners that read the
                    // cache see the new state.
                    bookmarkCache.removeBookmark(bookmarkEntry, event.articleTitle)
                    val updateEvent = ParcelableEvent()
                    updateEvent.eventType = EventType.BookmarkUpdated
                    EventBus.userEventSubject.onNext(updateEvent)
                }

                override fun onFailure(call: Call<WebServiceResponse>, t: Throwable) {
                    Timber.tag(logTag).w(t, "failed to remove bookmark")
                    // Only I/O failures, such as no network, get a dialog; other throwables are
                    // just logged.
                    if (t is IOException) {
                        CustomDialogBuilder(this@EditorialActivity).showDialog("Cannot remove bookmark",
                                getString(R.string.no_network_connection) + "\n\n" + t)
                    }
                }
            })
        } else {
            zensatixClient.addBookmarkWithCallback(mobileConfig.serviceEndpoints.bookmarksAdd, bookmarkRequest, object : Callback<WebServiceResponse> {
                override fun onResponse(call: Call<WebServiceResponse>, response: Response<WebServiceResponse>) {
                    if (!response.isSuccessful) {
                        reportApiError(response,"addBookmark")
                        CustomDialogBuilder(this@EditorialActivity).showDialog("Cannot remove bookmark",
                                getString(R.string.no_network_connection) + "\n\nerror:" + response.errorBody() + "\nerror code: " + response.code())
                        return
                    }
                    bookmarkCache.addBookmark(bookmarkEntry, event.articleTitle)
                    val updateEvent = ParcelableEvent()
                    updateEvent.eventType = EventType.BookmarkUpdated
                    EventBus.userEventSubject.onNext(updateEvent)
                }

                override fun onFailure(call: Call<WebServiceResponse>, t: Throwable) {
                    Timber.tag(logTag).w(t, "failed to update bookmark")
                    if (t is IOException) {
                        CustomDialogBuilder(this@EditorialActivity).showDialog("Cannot remove bookmark",
                                getString(R.string.no_network_connection) + "\n\n" + t)
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        // Debug builds skip the token check and always go on to refresh.
        if (!AppFlags.isDebug && !tokenProvider.isTokenValid) {
            loginManager.requestLogin(this@EditorialActivity)
        } else {
            // onResumeRefresh runs on the IO dispatcher, off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                onResumeRefresh()
            }
        }
    }

    /**
     * After each configuration change, the selected region's locale and layout direction are
     * applied again. The incoming configuration is then merged, and the saved language is
     * reapplied.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Locale.setDefault(selectedRegion.locale)
        val config = resources.configuration
        config.setLocale(selectedRegion.locale)
        config.setLayoutDirection(selectedRegion.locale)
        config.updateFrom(newConfig)
        LocaleManager.from(baseContext).applySavedLanguage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The token must be on the client before any bookmark request goes through it.
        zensatixClient.token = tokenProvider.getToken()
        // The cache's foundation must already be loaded, because the !! throws if it is null.
        mobileConfig = mobileConfigCacheManager.foundation!!.getMobileConfigByRegion(selectedRegion)
    }
}
