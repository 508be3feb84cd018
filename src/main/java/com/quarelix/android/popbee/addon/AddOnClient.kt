/*
 * Wraps the add-on bookmark service: each public method turns its arguments into a call on the
 * BookmarkApi proxy and enqueues it, so the result reaches the caller's Retrofit Callback
 * asynchronously. The proxy is built in initialize, which the init block runs during construction.
 * A mutable language code is sent with the add, remove and list calls but not with authentication
 * or JWT renewal.
 */
package com.quarelix.android.popbee.addon

import com.quarelix.android.common.ApiClient
import com.quarelix.android.popbee.addon.requests.interfaces.BookmarkApi
import com.quarelix.android.popbee.addon.requests.models.PopbeeBookmarkListFilter
import com.quarelix.android.popbee.addon.requests.models.PopbeeBookmarkRequest
import com.quarelix.android.popbee.addon.requests.models.ServiceToken
import com.quarelix.android.popbee.addon.responses.models.PopbeeAuthenticationResponse
import com.quarelix.android.popbee.addon.responses.models.PopbeeBookmarkResponse
import okhttp3.ResponseBody
import retrofit2.Callback

class AddOnClient : ApiClient<AddOnClient>("","") {

    /** static values **/
    companion object {
        const val BOOKMARK_ORDER_BY_PUBLISH_TIME = "publishTime"
        const val BOOKMARK_ORDER_BY_BOOKMARK_TIME = "bookmarkTime"
        const val STATUS_CODE_BAD_REQUEST = 400
        const val STATUS_CODE_UNAUTHORIZED = 401
        const val OAUTH_SERVICE_FACEBOOK = "facebook"
        const val OAUTH_SERVICE_GOOGLE = "google"
    }

    /** fields **/
    private var languageCode = "zh-hk"
    /**
     * Created in initialize from the inherited retrofit instance; every request method
     * dereferences it, so none may run before initialize.
     */
    protected lateinit var bookmarkApi : BookmarkApi

    /** public methods **/

    init {
        // Calls the overridden initialize, so bookmarkApi is already set once the constructor
        // returns.
        initialize()
    }

    /**
     * Add a bookmark
     */
    fun addBookmark(bookmarkRequest: PopbeeBookmarkRequest, callback: Callback<ResponseBody>) {
        // The page id is sent both as its own argument and inside the request body.
        bookmarkApi.addBookmark(languageCode, bookmarkRequest.pageId, bookmarkRequest).enqueue(callback)
    }

    /**
     * Authenticate user with service token
     */
    fun authenticateWithServiceToken(serviceToken: ServiceToken, callback: Callback<PopbeeAuthenticationResponse> ) {
        val postBody = HashMap<String, String>()
        val oauthService: String
        // Each supported service puts the token under its own body key and picks the matching
        // service name; for example a FACEBOOK token goes out as facebookAccessToken with service
        // facebook.
        when(serviceToken.serviceType) {
            ServiceToken.ServiceType.FACEBOOK -> {
                postBody["facebookAccessToken"] = serviceToken.token;
                oauthService = OAUTH_SERVICE_FACEBOOK
            }
            ServiceToken.ServiceType.GOOGLE -> {
                postBody["googleIdToken"] = serviceToken.token;
                oauthService = OAUTH_SERVICE_GOOGLE
            }
            else -> {
                return // unsupported service type
            }
        }
        bookmarkApi.authenticateWith(oauthService, postBody).enqueue(callback)
    }

    /**
     * Get bookmarks
     */
    fun getBookmarks(listFilter: PopbeeBookmarkListFilter, callback: Callback<PopbeeBookmarkResponse> ) {
        val startPosition = listFilter.startPosition
        val fetchCount = listFilter.limit
        val sortOrder = listFilter.sortingOrder
        // Start position and limit come straight from the filter, the sort key from its sorting
        // order, and the fourth argument is always null here.
        bookmarkApi.getBookmarks(languageCode, startPosition, fetchCount, null, sortOrder.sortingKey).enqueue(callback)
    }

    fun getLanguageCode(): String {
        return languageCode
    }

    /**
     * Initialize common client settings
     */
    override fun initialize() {
        super.initialize()
        // super.initialize runs first, and then the proxy is created from retrofit.
        bookmarkApi = retrofit.create(BookmarkApi::class.java)
    }

    /**
     * Initialize default settings
     */
    override fun applyDefaults() {
        // These set the host, the user agent and a date pattern with no time zone or fractional
        // seconds.
        setHostUrl("https://addon.popbee.com/")
        setUserAgent("POPBEEAndroidClient/1.35.13")
        setDateFormat2("yyyy-MM-dd'T'HH:mm:ss")
    }

    /**
     * Remove a bookmark
     */
    fun removeBookmark(bookmarkRequest: PopbeeBookmarkRequest, callback: Callback<ResponseBody>) {
        bookmarkApi.removeBookmark(languageCode, bookmarkRequest.pageId).enqueue(callback)
    }

    /**
     * Renew new JWT
     */
    fun renewJwt(callback: Callback<PopbeeAuthenticationResponse>) {
        bookmarkApi.renewJwt().enqueue(callback)
    }

    /**
     * Set language code
     *
     * @returns chain-able instance
     */
    fun setLanguageCode(langCode: String) : AddOnClient {
        // Only calls made after this use the new code; requests already enqueued keep the code
        // they were built with.
        languageCode = langCode
        return this
    }

}
