package com.tallatia.editorial

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quarelix.android.common.articles.models.ArticleShareRequest
import com.quarelix.android.common.events.BaseEvent
import com.quarelix.android.common.events.BookmarkRequestEvent
import com.quarelix.android.common.events.EventType
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkListResponse
import com.zensatix.sdk.api.model.common.WebServiceResponse
import com.zensatix.sdk.clients.ZensatixClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiHolder
import unnamed.Language

/**
 * Base of the older screens (search, drop search): the helpers, the client and the region's mobile
 * config they read, set up in onCreate, and the bookmark and share actions their lists request.
 */
open class BaseActivity : AppCompatActivity() {
    lateinit var gaHelper: GAHelper
    lateinit var userConfigHelper: UserConfigHelper
    lateinit var zensatixClient: ZensatixClient
    lateinit var mobileConfig: HBMobileConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gaHelper = (application as LifeCycleApp).gaHelper
        userConfigHelper = UserConfigHelper.with(this)
        zensatixClient = ApiHolder.client!!
        mobileConfig = MobileConfigCacheManager.with(this).mobileConfigSet
            .getMobileConfigByRegion(Language.fromKey(RegionOption.withKey(userConfigHelper.contentRegion).key))
    }

    /** Phones are locked to portrait; tablets may rotate. */
    fun initActivityOrientation() {
        requestedOrientation = if (HBUtil.isTablet(this)) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /** Fetches the signed-in user's bookmark ids into the bookmark cache. */
    fun loadBookmarks() {
        zensatixClient.getBookmarkIdsWithCallback(mobileConfig.serviceEndpoints.bookmarksIds, object : Callback<BookmarkListResponse> {
            override fun onResponse(call: Call<BookmarkListResponse>, response: Response<BookmarkListResponse>) {
                response.body()?.bookmarks?.let { BookmarkCache.with(this@BaseActivity).setBookmarks(it) }
            }

            override fun onFailure(call: Call<BookmarkListResponse>, t: Throwable) {}
        })
    }
}

/**
 * Removes the bookmark when the cache holds it, otherwise adds it; the cache follows a successful answer.
 * Any screen whose lists ask for it (the older screens, MainHome) calls it.
 */
fun Activity.toggleBookmark(event: BookmarkRequestEvent) {
    val mobileConfig = MobileConfigCacheManager.with(this).mobileConfigSet
        .getMobileConfigByRegion(Language.fromKey(RegionOption.withKey(UserConfigHelper.with(this).contentRegion).key))
    val zensatixClient = ApiHolder.client!!
    val request = event.bookmarkRequest
    val entry = BookmarkEntry().apply { blogId = request.blogId; postId = request.postId }
    val cache = BookmarkCache.with(this)
    val remove = cache.exists(request)
    val callback = object : Callback<WebServiceResponse> {
        override fun onResponse(call: Call<WebServiceResponse>, response: Response<WebServiceResponse>) {
            if (!response.isSuccessful) return
            if (remove) cache.removeBookmark(entry) else cache.addBookmark(entry)
            GeneralAppEventAction.getInstance().setBaseEvent(BaseEvent().apply { eventType = EventType.BookmarkUpdated })
        }

        override fun onFailure(call: Call<WebServiceResponse>, t: Throwable) {}
    }
    if (remove) {
        val url = mobileConfig.serviceEndpoints.bookmarksDelete
            .replace("{blogId}", request.blogId.toString()).replace("{postId}", request.postId.toString())
        zensatixClient.removeBookmarkWithCallback(url, request, callback)
    } else {
        zensatixClient.addBookmarkWithCallback(mobileConfig.serviceEndpoints.bookmarksAdd, request, callback)
    }
}

/** Offers the article's title and link to the apps that share text. */
fun Activity.showShareArticleDialog(request: ArticleShareRequest) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, request.title)
        .putExtra(Intent.EXTRA_TEXT, request.url)
    startActivity(Intent.createChooser(intent, request.title))
}
