/*
 * Wraps Retrofit access to the content, trading-post, authentication, bookmark and mobile-config
 * services behind one client object. Base URLs, language code, API version and session live in the
 * shared ZensatixApiConfig, and tokens live in AuthenticationHelper, so every client instance
 * reads and writes the same values. Construction stores the URLs, builds one OkHttpClient and the
 * authenticated Retrofit. The other Retrofit instances and API interfaces are built on first use
 * through OnDemandValue, and they are reset when the HTTP client, authenticator or region base
 * changes. Each call returns a suspend Response, returns an unexecuted Call, or enqueues a Call
 * with the caller's Callback.
 */
package com.zensatix.sdk.clients

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.zensatix.sdk.api.gson.DBFlowExclusionStrategy
import com.zensatix.sdk.api.gson.GsonFactory
import com.zensatix.sdk.api.interfaces.authentication.AuthenticationApi
import com.zensatix.sdk.api.interfaces.bookmark.BookmarkApi
import com.zensatix.sdk.api.model.common.WebServiceResponse
import com.zensatix.sdk.api.model.common.WidgetBreakBrand
import com.zensatix.sdk.api.model.common.WidgetBreakProduct
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.RefreshTokenRequest
import com.zensatix.sdk.api.model.common.authentication.UserAuthentication
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.GenericResponse
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.ResponseSingle
import com.zensatix.sdk.api.model.hbeditorial.SearchSuggestionResponse
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkListResponse
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetResponse
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostBrandResponse
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostSearchResponse
import com.zensatix.sdk.api.model.hypebeaststore.common.HbxUser
import com.zensatix.sdk.api.requests.common.authentication.AppleSignInRequest
import com.zensatix.sdk.api.requests.common.authentication.HbxEmailLoginRequest
import com.zensatix.sdk.api.requests.common.authentication.HbxSignUpRequest
import com.zensatix.sdk.api.requests.common.authentication.HbxSocialLoginRequest
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest
import com.zensatix.sdk.api.resources.zensatix.HBApiInterface
import com.zensatix.sdk.api.resources.zensatix.HBMobileConfigRequestApi
import com.zensatix.sdk.api.resources.zensatix.TradingPostApiInterface
import java.net.InetAddress
import java.net.Socket
import java.util.Date
import java.util.TimeZone
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import kotlin.math.roundToInt
import kotlin.reflect.KProperty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.ExclusionStrategy
import com.google.gson.GsonBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.AuthenticationHelper
import unnamed.Language
import unnamed.LocalizedLink
import unnamed.RefreshTokenInterceptor
import unnamed.WidgetBreakDrops

/**
 * The constructor URLs are written straight into ZensatixApiConfig by the init block. Creating a
 * second client therefore replaces the base URLs seen by any client already built.
 */
class ZensatixClient(
    val appName: String,
    val appVersion: String,
    var foundation: Foundation?,
    private val httpClientFactory : HttpClientFactory,
    baseEndpoint : String,
    baseLoginUrl : String,
    baseLoginEndpoint : String
) : RefreshTokenInterceptor.TokenProvider {
    /**
     * The value is recomputed on every read in the form "appName/appVersion (brand; model)". For
     * example, appName "Reader" and appVersion "3.0" give "Reader/3.0 (brand; model)", using the
     * device's Build values.
     */
    val userAgent: String
        get() {
            return try {
                appName + "/" + appVersion + " (" + Build.BRAND + "; " + Build.MODEL + ")"
            } catch (ignore: PackageManager.NameNotFoundException) {
                "SampleApp/1.0 (%s; %s)".format(Build.BRAND, Build.MODEL)
            }
        }
    internal val TAG = "ZensatixClient"

    /**
     * This holds the last authenticator passed to addAuthenticator. The authenticator takes effect
     * only through the rebuilt basicHttpClient.
     */
    private var authenticator : Authenticator? = null

    /**
     * This is the region-specific base URL set by setRegionBase, always stored with a trailing
     * slash. It stays null until setRegionBase runs, and while it is null or empty the content
     * services fall back to baseEn.
     */
    private var endpoint: String? = null

    /**
     * These properties read and write the shared ZensatixApiConfig, so a change made through one
     * client is seen by every other client and by code that reads the config directly.
     */
    private var baseEn: String
        get() = ZensatixApiConfig.baseEn
        set(value) {
            ZensatixApiConfig.baseEn = value
        }

    private var baseLoginUrl: String
        get() = ZensatixApiConfig.baseLoginUrl
        set(value) {
            ZensatixApiConfig.baseLoginUrl = value
        }

    private var baseLoginEndpoint: String
        get() = ZensatixApiConfig.baseLoginEndpoint
        set(value) {
            ZensatixApiConfig.baseLoginEndpoint = value
        }

    var acceptLanguageCode: String?
        get() = ZensatixApiConfig.acceptLanguageCode
        private set(value) {
            ZensatixApiConfig.acceptLanguageCode = value
        }

    var API_VERSION: String
        get() = ZensatixApiConfig.apiVersion
        set(value) {
            ZensatixApiConfig.apiVersion = value
        }

    var authenticationSession: AuthenticationSession?
        get() = ZensatixApiConfig.authenticationSession
        set(value) {
            ZensatixApiConfig.authenticationSession = value
        }

    val currentBaseUrl: String?
        get() = endpoint

    /**
     * This is a relative path. It is appended directly to ZensatixApiConfig.baseLoginUrl, so that
     * URL must end with "/" for the result to be a valid path.
     */
    val REFRESH_TOKEN_V2: String
        get() = "api/v2/shop/refresh-token"

    val TEMPLATE_FILE_HTML: String
        get() = "templ.fl.html"

    /**
     * The three token properties satisfy RefreshTokenInterceptor.TokenProvider by reading and
     * writing the process-wide AuthenticationHelper. A token stored by one client is returned by
     * every other client.
     */
    override var token: String?
        get() = AuthenticationHelper.token
        set(value) {
            AuthenticationHelper.token = value
        }

    override var refreshToken: String?
        get() = AuthenticationHelper.refreshToken
        set(value) {
            AuthenticationHelper.refreshToken = value
        }

    override var refreshTokenExpiration: String?
        get() = AuthenticationHelper.refreshTokenExpiration
        set(value) {
            AuthenticationHelper.refreshTokenExpiration = value
        }

    override val refreshTokenUrl: String
        get() = REFRESH_TOKEN_V2

    /**
     * A single Gson converter factory is built on first use from jsonCreate. It is shared by every
     * Retrofit instance this client creates, so JSON settings changed in jsonCreate apply to all
     * services.
     */
    private val gsonConverterFactory : GsonConverterFactory by lazy {
        GsonConverterFactory.create(
            jsonCreate()
        )
    }

    /**
     * This is a resettable lazy value used as a property delegate. The first read runs create and
     * caches the result, and reset clears the cache so the next read builds it again. A create
     * that returns null is rerun on every read, because null marks the value as not yet built.
     */
    class OnDemandValue<T>(private val create: () -> T) {
        private var _value : T? = null
        operator fun getValue(zensatixClient: ZensatixClient, property: KProperty<*>) : T {
            var value = _value
            if (value == null) {
                value = create.invoke()
                _value = value
            }
            @Suppress("UNCHECKED_CAST")
            return value as T
        }
        fun reset() {
            _value = null
        }
    }

    /**
     * This Retrofit serves the content and trading-post services. It uses endpoint when endpoint
     * is non-empty and otherwise uses baseEn; for example, with endpoint null it is built on
     * baseEn. Because the URL is read only when the value is built, a change to either URL takes
     * effect only after _baseRetrofit is reset.
     */
    private val _baseRetrofit = OnDemandValue {
        val url = if (endpoint?.isEmpty() == false) { endpoint } else { baseEn }
        createBaseRetrofit(url!!).also { TAG }
    }

    private val baseRetrofit : Retrofit by _baseRetrofit

    /**
     * This Retrofit is always built on baseEn and serves the unauthenticated login, sign-up,
     * refresh-token and mobile-config calls.
     */
    private val _baseEnRetrofit = OnDemandValue {
        createBaseRetrofit(baseEn).also { TAG }
    }
    private val baseEnRetrofit : Retrofit by _baseEnRetrofit

    /**
     * Each API interface is cached separately from the Retrofit it came from. Resetting a Retrofit
     * without also resetting its interfaces would leave them bound to the old instance, which is
     * why the init helpers reset both together.
     */
    private val _tradingPostApiInterface = OnDemandValue {
        getApiInterface<TradingPostApiInterface>(baseRetrofit)
    }

    private val tradingPostApiInterface by _tradingPostApiInterface

    private val _hbApiInterface = OnDemandValue {
        getApiInterface<HBApiInterface>(baseRetrofit)
    }
    private val hbApiInterface by _hbApiInterface

    private val _authenticationApi = OnDemandValue {
        getApiInterface<AuthenticationApi>(baseEnRetrofit)
    }
    private val authenticationApi by _authenticationApi

    private val _mobileConfigApi = OnDemandValue {
        getApiInterface<HBMobileConfigRequestApi>(baseEnRetrofit)
    }

    private val mobileConfigApi by _mobileConfigApi

    /**
     * This is assigned in the init block by initHttpClient. It is replaced whole by
     * addAuthenticator and addInterceptor, which build a new client from the old one.
     */
    private lateinit var basicHttpClient : OkHttpClient
    private var fcmToken: String? = null

    /**
     * These are built in initAuthRetrofit during construction, and again only when
     * addAuthenticator runs.
     */
    private lateinit var authRetrofit : Retrofit
    private lateinit var authedAuthenticationApi : AuthenticationApi
    private lateinit var bookmarkApi : BookmarkApi

    private val interceptors: MutableList<Interceptor> = ArrayList()

    /**
     * This adds the authenticator to a copy of the current client. It then rebuilds the
     * authenticated Retrofit and resets every lazily built Retrofit and interface, so all services
     * pick up the new client on their next use.
     */
    fun addAuthenticator(authenticator: Authenticator) {
        this.authenticator = authenticator
        val builder = basicHttpClient.newBuilder()
        builder.authenticator(authenticator)
        basicHttpClient = builder.build()
        initAuthRetrofit()
        initBaseRetrofit()
    }

    /**
     * The given interceptors are appended to a copy of the current client. Only the lazily built
     * Retrofit instances are reset; authRetrofit, authedAuthenticationApi and bookmarkApi keep the
     * client they were built with. Calling this twice with the same list adds those interceptors
     * twice.
     */
    fun addInterceptor(interceptors : ArrayList<Interceptor>) {
        val builder = basicHttpClient.newBuilder()
        for (interceptor in interceptors)
            builder.addInterceptor(interceptor)
        basicHttpClient = builder.build()
        initBaseRetrofit()
    }

    /**
     * Both ids must be at least 1. A request with postId 0 throws IllegalArgumentException before
     * any network call is made.
     */
    @Throws(IllegalArgumentException::class)
    suspend fun addBookmark(url : String, bookmarkRequest: BookmarkRequest): Response<WebServiceResponse> {
        if (bookmarkRequest.blogId < 1 || bookmarkRequest.postId < 1) {
            throw IllegalArgumentException("invalid value in bookmark request")
        }
        return bookmarkApi.addBookmark(url, bookmarkRequest)
    }

    @Throws(IllegalArgumentException::class)
    fun addBookmarkWithCallback(url : String?, bookmarkRequest: BookmarkRequest, callback: Callback<WebServiceResponse>) {
        if (bookmarkRequest.blogId < 1 || bookmarkRequest.postId < 1) {
            throw IllegalArgumentException("invalid value in bookmark request")
        }
        // A null url is replaced by an empty string before the call is enqueued.
        bookmarkApi.addBookmarkWithCallback(url ?: "", bookmarkRequest).enqueue(callback)
    }

    /**
     * RefreshTokenInterceptor calls this through TokenProvider. The Call it returns is not yet
     * executed, so the caller decides whether to run it synchronously or asynchronously.
     */
    override fun callRefreshToken(token: String): Call<HbxAuthenticationResponse> {
        return refreshToken(token)
    }

    /**
     * This clears all three values in AuthenticationHelper together, so every client sees the user
     * as signed out.
     */
    fun clearToken() {
        AuthenticationHelper.token = null
        AuthenticationHelper.refreshToken = null
        AuthenticationHelper.refreshTokenExpiration = null
    }

    suspend fun getAuthenticatedUserInfo(): retrofit2.Response<HbxUser> = authedAuthenticationApi.getAuthenticatedUserInfo(
        ZensatixApiConfig.baseLoginUrl + "api/v2/shop/users/me")

    /**
     * The request is chosen by authType. Facebook and Google send the access token to their own
     * login paths, Apple sends the token and client id, and Email sends username and password.
     * Every URL is ZensatixApiConfig.baseLoginUrl followed by a path. Any other auth type throws
     * IllegalArgumentException naming that type.
     */
    suspend fun getAuthenticationResponse(userCredential: UserCredential): retrofit2.Response<HbxAuthenticationResponse> {
        return when (userCredential.authType) {
            AuthType.Facebook -> authenticationApi.loginByAuthService(
                ZensatixApiConfig.baseLoginUrl + ZensatixApiConfig.LOGIN_BY_FACEBOOK_URL,
                HbxSocialLoginRequest(userCredential.accessToken)
            )
            AuthType.Google -> authenticationApi.loginByAuthService(
                ZensatixApiConfig.baseLoginUrl + ZensatixApiConfig.LOGIN_BY_GOOGLE_URL,
                HbxSocialLoginRequest(userCredential.accessToken)
            )
            AuthType.Apple -> authenticationApi.loginByApple(
                ZensatixApiConfig.baseLoginUrl + ZensatixApiConfig.LOGIN_BY_APPLE_URL,
                userCredential.accessToken,
                userCredential.clientId
            )
            AuthType.Email -> authenticationApi.loginByEmail(
                ZensatixApiConfig.baseLoginUrl + "api/v2/shop/authentication-token",
                HbxEmailLoginRequest(userCredential.username, userCredential.password)
            )
            else -> throw IllegalArgumentException("unsupported authType(%s) in userCredential".format(
                userCredential.authType?.name!!
            ))
        }
    }
    /**
     * This is the callback variant. It goes through different endpoints from the suspend version:
     * social logins use the path carried by the auth type, Apple uses appleSignIn, and Email uses
     * the request built by the credential. It also yields AuthenticationResponse instead of
     * HbxAuthenticationResponse.
     */
    fun getAuthenticationResponseWithCallback(
        userCredential: UserCredential,
        callback: Callback<AuthenticationResponse>
    ) {
        when (userCredential.authType) {
            AuthType.Facebook, AuthType.Google -> authenticationApi.loginByAuthServiceWithCallback(
                userCredential.authType?.authServicePath!!,
                userCredential.accessToken
            ).enqueue(callback)
            AuthType.Apple -> authenticationApi.appleSignIn(
                AppleSignInRequest(userCredential.accessToken, userCredential.clientId)
            ).enqueue(callback)
            AuthType.Email -> authenticationApi.loginByEmailWithCallback(userCredential
                .toEmailLoginRequest()
            ).enqueue(callback)
            else -> throw IllegalArgumentException("unsupported authType(%s) in userCredential".format(
                userCredential.authType?.name!!
            ))
        }
    }

    suspend fun getBookmarkIds(url: String?): retrofit2.Response<BookmarkListResponse> {
        return bookmarkApi.getBookmarkIds(url)
    }
    fun getBookmarkIdsWithCallback(url: String?, callback: Callback<BookmarkListResponse>) {
        bookmarkApi.getBookmarkIdsWithCallback(url ?: "").enqueue(callback)
    }

    /**
     * Despite its name, this suspends and returns the Response directly; no callback is involved.
     * A null url becomes an empty string.
     */
    suspend fun getBookmarksWithCallback(url: String?): retrofit2.Response<PostsResponse> {
        return bookmarkApi.getBookmarksWithCallback(url ?: "")
    }
    fun getBookmarksCall(url: String?): Call<PostsResponse> {
        return bookmarkApi.getBookmarksCall(url ?: "")
    }

    /**
     * The URL is built from the login base, but the request goes through authedAuthenticationApi,
     * which runs on basicHttpClient and its authenticator, if one was added.
     */
    suspend fun getConfigEndpoint(): retrofit2.Response<ArrayList<LocalizedLink>> {
        val url = ZensatixApiConfig.baseLoginUrl+"apps/account/config/endpoints"
        return authedAuthenticationApi.getConfigEndpoint(url)
    }

    suspend fun getGenericResponseCall(url: String): retrofit2.Response<GenericResponse> {
        return hbApiInterface.getGenericResponse(url)
    }

    /**
     * The ids are joined with commas. For example, [12, 40] becomes "12,40". A null list or an
     * empty list sends null for the ids argument instead of an empty string.
     */
    fun getHypenetPostResponse(
        ids: ArrayList<Long>?,
        url: String?,
        callback: Callback<HypenetResponse>
    ) {
        val idStr = if (ids == null) null else TextUtils.join(",", ids)
        return hbApiInterface.getHypenetPostsResponse(url, if (idStr?.isNotEmpty() == true) TextUtils.join(",", ids) else null).enqueue(callback)
    }

    /**
     * API_VERSION is read from ZensatixApiConfig at call time, so a change made through any client
     * affects the next request.
     */
    suspend fun getMobileConfig(): retrofit2.Response<Foundation> {
        return mobileConfigApi.getMobileConfig(API_VERSION)
    }

    suspend fun getNewsFeedResponse(url: String?, page: Int?): retrofit2.Response<PostsResponse> {
        return hbApiInterface.getNewsFeedResponse(url, page)
    }


    /**
     * If the url already carries a "limit" query parameter, the page argument is dropped and the
     * url is sent as given. Otherwise page is passed along. For example, "posts?limit=5" ignores
     * page, while "posts" sends it.
     */
    fun getPostsResponse(url: String?, page: Int?, callback: Callback<PostsResponse>) {
        val uri = Uri.parse(url)
        if (uri.queryParameterNames.contains("limit")) {
            hbApiInterface.getPostsResponse(url).enqueue(callback)
        } else {
            hbApiInterface.getPostsResponse(url, page).enqueue(callback)
        }
    }

    suspend fun getRefreshedJsonWebToken(): retrofit2.Response<HbxAuthenticationResponse> {
        val url = ZensatixApiConfig.baseLoginUrl+"api/v1/token"
        return authedAuthenticationApi.getRefreshedJsonWebToken(url)
    }

    suspend fun getRegionEnableStatus(): retrofit2.Response<UserAuthentication> {
        return hbApiInterface.getMobileAppAuthorization()
    }

    /**
     * The converter comes from baseRetrofit's Gson factory and uses no annotations. It parses a
     * raw ResponseBody into the given type with the same rules as regular responses. Reading it
     * builds baseRetrofit if it has not been built yet.
     */
    fun <ResponseType> getResponseConverter(type: Class<ResponseType>) : Converter<ResponseBody, ResponseType> {
        return baseRetrofit.responseBodyConverter<ResponseType>(type,
                arrayOf<Annotation>())
    }

    suspend fun getSearchResponse(url: String?, query : String?, page: Int?): retrofit2.Response<PostsResponse> {
        return hbApiInterface.getSearchResponse(url, query, page)
    }

    fun getSearchSuggestions(
        query: String? = "",
        locale: String = "",
        callback: Callback<SearchSuggestionResponse>
    ) {
        hbApiInterface.getSearchSuggestions(query, locale).enqueue(callback)
    }

    fun getSearchSuggestionsCall(query: String? = "", locale : String = "") =
        hbApiInterface.getSearchSuggestions(query, locale)

    /**
     * Only Email credentials are accepted. Username and password go into HbxSignUpRequest, and its
     * two remaining fields are sent as empty strings.
     */
    @Throws(IllegalArgumentException::class)
    suspend fun getSignUpResponse(userCredential: UserCredential): retrofit2.Response<HbxAuthenticationResponse> {
        if (userCredential.authType != AuthType.Email) {
            throw IllegalArgumentException("sign up request must come with userCredential of Email type")
        }
        val url = ZensatixApiConfig.baseLoginUrl+"api/v2/shop/register"
        return authenticationApi.signUpByEmail(url, HbxSignUpRequest(userCredential.username,
            userCredential.password, "",
            ""))
    }

    @Throws(IllegalArgumentException::class)
    fun getSignUpResponseWithCallback(
        userCredential: UserCredential,
        callback: Callback<AuthenticationResponse>
    ) {
        if (userCredential.authType != AuthType.Email) {
            throw IllegalArgumentException("sign up request must come with userCredential of Email type")
        }
        authenticationApi.signUpByEmailWithCallback(userCredential
            .toSignUpRequest()
        ).enqueue(callback)
    }

    fun getSingleArticle(url: String, callback: Callback<ResponseSingle>) {
        hbApiInterface.getSingleArticle(url).enqueue(callback)
    }

    /**
     * The default zone's offset at the current instant, including daylight time, is converted from
     * milliseconds to hours and rounded. For example, 19,800,000 ms is 5.5 hours and rounds to 6,
     * and an offset of -3.5 hours rounds to -3, because roundToInt rounds halves upward.
     */
    fun getTimezoneOffset() : Int {
        return (TimeZone.getDefault()
            .getOffset(Date().time) / 1000.0 / 60.0 / 60.0).roundToInt()
    }

    fun getTradingPostBrandResponse(url: String): Call<TradingPostBrandResponse> {
        return tradingPostApiInterface.getTradingPostBrandResponse(url)
    }

    fun getTradingPostResponse(url: String): Call<GenericTradingPostResponse> {
        return tradingPostApiInterface.getTradingPost(url)
    }

    suspend fun getWidgetBreakBrandItems(url: String): retrofit2.Response<WidgetBreakBrand> {
        return hbApiInterface.getWidgetBreakBrandItems(url)
    }

    suspend fun getWidgetBreakDropsItems(url: String): retrofit2.Response<WidgetBreakDrops> {
        return hbApiInterface.getWidgetBreakDropsItems(url)
    }

    suspend fun getWidgetBreakPostItems(url: String): retrofit2.Response<GenericResponse> {
        return hbApiInterface.getWidgetBreakPostItems(url)
    }

    suspend fun getWidgetBreakProductItems(url: String): retrofit2.Response<WidgetBreakProduct> {
        return hbApiInterface.getWidgetBreakProductItems(url)
    }

    /**
     * Gson is configured with a fixed date pattern, the GsonFactory null-string adapter factory,
     * and the DBFlow exclusion strategy. Lenient mode lets Gson accept JSON that strict parsing
     * would reject.
     */
    fun jsonCreate(): Gson {
        val builder = GsonBuilder()
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        builder.registerTypeAdapterFactory(GsonFactory.NullStringToEmptyAdapterFactory<Any>())
        val strategies = arrayOf<ExclusionStrategy>(DBFlowExclusionStrategy())
        // Each strategy applies to both serialization and deserialization
        builder.setExclusionStrategies(*strategies)
        builder.setLenient()
        return builder.create()
    }

    /**
     * The refresh token is wrapped in a RefreshTokenRequest and posted to baseLoginUrl plus
     * REFRESH_TOKEN_V2 through the unauthenticated authenticationApi. The returned Call has not
     * been executed.
     */
    fun refreshToken(refreshToken: String): Call<HbxAuthenticationResponse> {
        val body = RefreshTokenRequest()
        body.refreshToken = refreshToken
        return authenticationApi.refreshToken(
            ZensatixApiConfig.baseLoginUrl+REFRESH_TOKEN_V2,
            body)
    }

    /**
     * As with adding, both ids must be at least 1. Only the url is passed to the remove request.
     */
    @Throws(IllegalArgumentException::class)
    suspend fun removeBookmark(url : String, bookmarkRequest: BookmarkRequest): Response<WebServiceResponse>? {
        if (bookmarkRequest.blogId < 1 || bookmarkRequest.postId < 1) {
            throw IllegalArgumentException("invalid value in bookmark request")
        }
        return bookmarkApi.removeBookmark(url)
    }

    @Throws(IllegalArgumentException::class)
    fun removeBookmarkWithCallback(url : String?, bookmarkRequest: BookmarkRequest, callback: Callback<WebServiceResponse>) {
        if (bookmarkRequest.blogId < 1 || bookmarkRequest.postId < 1) {
            throw IllegalArgumentException("invalid value in bookmark request")
        }
        bookmarkApi.removeBookmarkWithCallback(url ?: "").enqueue(callback)
    }

    fun searchTradingPost(url: String, query: String?): Call<TradingPostSearchResponse> {
        return tradingPostApiInterface.searchTradingPost(url, query)
    }

    /**
     * This writes the shared baseEn but resets nothing. Retrofit instances already built keep
     * their old URL until addAuthenticator or addInterceptor triggers a rebuild.
     */
    fun setBaseUrl(url : String) {
        ZensatixApiConfig.baseEn = url
    }

    /**
     * The language code is stored in the shared config. Then the region's base is looked up in
     * foundation. If foundation is null, or it has no config or base for the region, baseEn is
     * used instead.
     */
    fun setContentRegion(region : Language) {
        acceptLanguageCode = region.acceptLanguageCode
        val mobileConfig: HBMobileConfig? = foundation?.getMobileConfigByRegion(region)
        setRegionBase(mobileConfig?.base ?: ZensatixApiConfig.baseEn)
    }

    fun setLogLevel(level: HttpLoggingInterceptor.Level) {
        ZensatixApiConfig.loggingInterceptor.setLevel(level)
    }

    /**
     * A trailing slash is added when missing, because Retrofit rejects a base URL without one. For
     * example, "api/en" becomes "api/en/". The content services are reset only when the normalized
     * URL differs from the current endpoint, so repeating the same region costs nothing.
     */
    fun setRegionBase(baseUrl : String): ZensatixClient {
        val url = if (baseUrl.endsWith("/")) { baseUrl } else { "$baseUrl/" }
        if (endpoint != url) {
            endpoint = url
            initLanguageSpecificRetrofit()
        }
        return this
    }

    /**
     * All three values are replaced together, and null arguments clear the matching entries.
     */
    fun updateCurrentToken(token: String?, refreshToken: String?, refreshTokenExpiration: String?) {
        AuthenticationHelper.token = token
        AuthenticationHelper.refreshToken = refreshToken
        AuthenticationHelper.refreshTokenExpiration = refreshTokenExpiration;
    }

    fun getRefreshToken(completeToken: String): HbxAuthenticationResponse {
        return HbxAuthenticationResponse(null, "abc", null, null, null, null, null, null, null)
    }

    private fun MinToSec(minute : Int): Int { return minute * 60 }

    /**
     * This wraps another SSLSocketFactory. Every createSocket overload delegates to the wrapped
     * factory and then passes the socket through patch, while cipher-suite queries are answered by
     * the wrapped factory unchanged.
     */
    class Tls12SocketFactory(base: SSLSocketFactory) : SSLSocketFactory() {
        private val TLS_V12_ONLY = arrayOf("TLSv1.2")

        val delegate: SSLSocketFactory = base

        override fun getDefaultCipherSuites(): Array<String> {
            return delegate.getDefaultCipherSuites()
        }

        override fun getSupportedCipherSuites(): Array<String> {
            return delegate.supportedCipherSuites
        }

        override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
            return patch(
                delegate.createSocket(s, host, port, autoClose)
            )
        }

        override fun createSocket(host: String?, port: Int): Socket {
            return patch(
                delegate.createSocket(host, port)
            )
        }

        override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket {
            return patch(
                delegate.createSocket(host, port, localHost, localPort)
            )
        }

        override fun createSocket(host: InetAddress?, port: Int): Socket {
            return patch(
                delegate.createSocket(host, port)
            )
        }

        override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket {
            return patch(
                delegate.createSocket(address, port, localAddress, localPort)
            )
        }

        /**
         * On SSL sockets, the enabled protocols are replaced with TLSv1.2 alone. Any other socket
         * is returned unchanged.
         */
        private fun patch(socket: Socket): Socket {
            if (socket is SSLSocket)
                socket.enabledProtocols = TLS_V12_ONLY

            return socket
        }
    }

    /**
     * Each Retrofit built here shares basicHttpClient and the Gson converter. It uses the client
     * current at build time, which is why a client swap must be followed by a reset.
     */
    private fun createBaseRetrofit(baseUrl : String) : Retrofit {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(gsonConverterFactory)
        return builder.client(basicHttpClient).build()
    }

    private inline fun <reified T> getApiInterface(retrofit: Retrofit): T {
        return retrofit.create(T::class.java).also { TAG }
    }

    /**
     * authRetrofit is based on baseEn and uses basicHttpClient. Both the authenticated
     * AuthenticationApi and BookmarkApi are created from it, so they share that client and its
     * authenticator.
     */
    private fun initAuthRetrofit() {
        val builder = Retrofit.Builder()
            .baseUrl(ZensatixApiConfig.baseEn)
            .addConverterFactory(gsonConverterFactory)

        authRetrofit = builder.client(basicHttpClient).build()
        authedAuthenticationApi = authRetrofit.create(AuthenticationApi::class.java)

        this.bookmarkApi = authRetrofit.create(BookmarkApi::class.java)
    }
    /**
     * This resets the content services and then the baseEn-based Retrofit and its two interfaces.
     * Each one is rebuilt lazily on its next use.
     */
    private fun initBaseRetrofit() {
        initLanguageSpecificRetrofit()
        _baseEnRetrofit.reset()
        _authenticationApi.reset()
        _mobileConfigApi.reset()
    }

    /**
     * The shared logging interceptor is set to NONE here. As a result, constructing any client
     * silences logging until setLogLevel is called again.
     */
    private fun initHttpClient() {
        ZensatixApiConfig.loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        basicHttpClient = httpClientFactory.createBasicHttpClient()
    }

    /**
     * _baseRetrofit and the two interfaces built from it are reset together, so none of them keeps
     * a reference to the previous base URL.
     */
    private fun initLanguageSpecificRetrofit()
    {
        _baseRetrofit.reset()
        _hbApiInterface.reset()
        _tradingPostApiInterface.reset()
    }

    private fun initRetrofit() {
        initAuthRetrofit()
    }

    /**
     * The order matters. The URLs are stored first because initAuthRetrofit reads baseEn. The user
     * agent is assigned before createBasicHttpClient runs. basicHttpClient must exist before
     * initRetrofit builds authRetrofit on it.
     */
    init {
        ZensatixApiConfig.baseEn = baseEndpoint
        ZensatixApiConfig.baseLoginUrl = baseLoginUrl
        ZensatixApiConfig.baseLoginEndpoint = baseLoginEndpoint

        httpClientFactory.userAgent = userAgent
        initHttpClient()
        initRetrofit()
    }
}
