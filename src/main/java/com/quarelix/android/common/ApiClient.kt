package com.quarelix.android.common

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * ApiClient provides a bare-bones template for building / managing an API client using Retrofit2 + RxJava2, to make API calls / consuming data.
 *
 * @param appVersion Pass in your app's app version. For example: BuildConfig.VERSION_NAME
 */
abstract class ApiClient<ChildApiClient : ApiClient<ChildApiClient>>(
    protected val appVersion: String,
    baseUrl: String,
) {

    /**
     * Will need the reference to the extending class to make it suitable for using `.apply{}`.
     */
    protected val self: ChildApiClient

    /**
     * You should probably store your user's JWT & device tokens somewhere safe and readable, like the EncryptedSharedPrefs or DataStore.
     */
    var deviceToken: String? = ""

    var jwt: String? = ""

    var baseUrl = ""

    protected open lateinit var BASE_URL:               String
    protected open lateinit var USER_AGENT:             String
    protected open var connectTimeout: Long = 8
    protected open var readTimeout:    Long = 8
    protected open var writeTimeout:   Long = 8
    protected open lateinit var DATE_FORMAT:            String
    protected open lateinit var gson:                   Gson
    protected open lateinit var retrofit:               Retrofit
    protected open lateinit var httpLoggingInterceptor: HttpLoggingInterceptor


    /**
     * Saves a reference to itself.
     * Calls initialize()
     */
    init {
        this.baseUrl = baseUrl
        // Unchecked cast; it holds only when a subclass passes itself as the type parameter. It
        // must be set before initialize(), which calls self.applyDefaults().
        this.self = this as ChildApiClient
        // This runs inside the base constructor, before the subclass's own property initializers,
        // so overrides of applyDefaults/createGson/buildHttpClient must not depend on subclass
        // fields set in those initializers.
        initialize()
    }



    /**
     * It's a good practice to call this in the init{} block, and apply defaults first, with their respective default methods.
     */
    protected open fun initialize() {
        // Order matters: createGson reads DATE_FORMAT, and createRetrofit reads BASE_URL,
        // USER_AGENT and the timeouts. Any lateinit field still unset throws on first read.
        self.applyDefaults()
        createGson()
        // Must exist before createRetrofit, because buildHttpClient adds this instance to the
        // client.
        httpLoggingInterceptor = HttpLoggingInterceptor()
        // Logging is off by default; see setLogLevel().
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        createRetrofit()
    }

    /**
     * Applies defaults before proceeding with object creation. Good to setup certain defaults.
     * - USER_AGENT
     * - BASE_URL
     * - connectTimeout / readTimeout
     * - DATE_FORMAT - for Gson to use when parsing JSON dates
     */
    protected open fun applyDefaults() {
        BASE_URL       = "https://news.example"
        USER_AGENT     = "AndroidClient/$appVersion"
        connectTimeout = 8
        readTimeout    = 8
        DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
    }

    /**
     * Creates the Gson instance, and is responsible for setting the gson field.
     */
    protected open fun createGson() {
        this.gson = GsonBuilder()
                .setDateFormat(DATE_FORMAT)
                .create()
    }

    /**
     * - buildHttpClient
     * - retrofit = Retrofit.Builder()
     *      baseUrl( BASE_URL )
     *      .addConverterFactory( GsonConverterFactory.create(gson) )
     *      .addCallAdapterFactory( RxJava2CallAdapterFactory.create() )
     *      .client( buildHttpClient() )
     *      .build();
     */
    protected fun createRetrofit() {
        // Timeouts and BASE_URL are read once here. Changing them later has no effect unless
        // createRetrofit runs again.
        val httpClient = buildHttpClient()
        this.retrofit = Retrofit.Builder()
                .baseUrl( BASE_URL )
                .addConverterFactory( GsonConverterFactory.create( gson ) )
                .addCallAdapterFactory( RxJava2CallAdapterFactory.create() )
                .client( httpClient )
                .build()
    }

    /**
     * Builds and returns a basic OkHttpClient.
     */
    protected open fun buildHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
                .protocols(mutableListOf(Protocol.HTTP_1_1, Protocol.HTTP_2) )
                .connectTimeout( connectTimeout, TimeUnit.SECONDS )
                .readTimeout( readTimeout, TimeUnit.SECONDS )
                .writeTimeout( writeTimeout, TimeUnit.SECONDS )
                .addInterceptor( object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        // deviceToken and jwt are read on every request, so token changes apply to
                        // later calls without rebuilding Retrofit.
                        val requestBuilder: Request.Builder = chain.request()
                                .newBuilder()
                        requestBuilder.addHeader( "User-Agent", USER_AGENT )
                        if ( !TextUtils.isEmpty( deviceToken ) ) {
                            requestBuilder.addHeader( "DeviceToken", deviceToken!! )
                        }
                        // TextUtils.isEmpty is true for both null and "", so the header is omitted
                        // in either case. jwt is sent as-is, with no prefix added.
                        if ( !TextUtils.isEmpty( jwt ) ) {
                            requestBuilder.addHeader( "Authorization", jwt!! )
                        }
                        return chain.proceed( requestBuilder
                                .build() )
                    }
                })
                .addInterceptor( httpLoggingInterceptor )
                .build()
    }



    // ===================================================//
    // === Public methods =================================//
    // ====================================================//

    fun setLogLevel( logLevel: HttpLoggingInterceptor.Level ): ChildApiClient {
        // Changes the interceptor already installed in the client, so it applies to subsequent
        // requests without a rebuild.
        httpLoggingInterceptor.setLevel( logLevel )
        return this as ChildApiClient
    }

    companion object

}
