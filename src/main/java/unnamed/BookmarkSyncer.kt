/*
 * Fetches the user's bookmarks from a remote endpoint and saves them into the local cache
 * database. The endpoint list is resolved once, at construction, from the foundation config for
 * the session's content region. syncBookmarks then puts the session JWT on the client and requests
 * the bookmark ids asynchronously; once that request is made, it ends in exactly one of its two
 * callbacks. Network errors are recorded to Crashlytics, and unsuccessful responses go to
 * ApiErrorReporter, before onFailure runs.
 */
package unnamed

import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zensatix.sdk.api.model.hbeditorial.ServiceEndpointList
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkListResponse
import com.zensatix.sdk.clients.ZensatixClient
import com.zensatix.sdk.utils.databases.CacheDB
import com.raizlabs.android.dbflow.config.FlowManager
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookmarkSyncer(val session: AuthPreferences,
                     mobileConfigCache: MobileConfigCache,
                     val client: ZensatixClient,
                     val bookmarkStore: BookmarkCache) {

    /**
     * Null when there is no foundation config or no config for the region, in which case the
     * request is sent with a null URL.
     */
    val serviceEndpoints: ServiceEndpointList?

    init {
        val foundation = mobileConfigCache.getFoundation()
        // The region is only looked up when a foundation config is available
        serviceEndpoints = foundation?.getMobileConfigByRegion(Language.fromKey(session.getContentRegion()))?.serviceEndpoints
    }

    fun syncBookmarks(onSuccess: () -> Unit, onFailure: () -> Unit) {
        // Without a JWT the method returns at once and neither callback runs.
        if (!session.hasJwt())
            return

        client.token = session.getJwt()

        val bookmarksIdsUrl = serviceEndpoints?.bookmarksIds
        client.getBookmarkIdsWithCallback(bookmarksIdsUrl, object: Callback<BookmarkListResponse> {
            override fun onFailure(call: Call<BookmarkListResponse>, t: Throwable) {
                val crashlytics = FirebaseCrashlytics.getInstance()
                val keysBuilder = CustomKeysAndValues.Builder()
                keysBuilder.putString("info", "api: getBookmarkIds")
                // A null endpoint is logged as an empty string.
                keysBuilder.putString("url", bookmarksIdsUrl ?: "")
                crashlytics.setCustomKeys(keysBuilder.build())
                crashlytics.recordException(Exception("getBookmarkIds Response Error"))
                onFailure()
            }

            override fun onResponse(call: Call<BookmarkListResponse>, response: Response<BookmarkListResponse>) {
                val bookmarkList = response.body()
                if (!response.isSuccessful) {
                    ApiErrorReporter.reportApiError(response, "getBookmarkIds")
                    onFailure()
                    return
                }

                val bookmarks = bookmarkList?.getBookmarks()
                if (bookmarks != null) {
                    // The saves run in an async transaction whose result handlers are empty, so
                    // onSuccess below runs without waiting for the writes, and write errors reach
                    // neither callback.
                    FlowManager.getDatabase(CacheDB::class.java)
                        .beginTransactionAsync { databaseWrapper ->
                            bookmarks.forEach {
                                it.save(databaseWrapper)
                            }
                        }
                        .success { }
                        .error { _, _ -> }
                        .build()
                        .execute()
                }
                // Also reached when the body or its bookmark list is null.
                onSuccess()
            }
        })
    }
}
