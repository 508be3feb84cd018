/*
 * Builds one Retrofit client over OkHttp at construction and uses it to post batches of events
 * asynchronously. The header interceptor reads the mutable fields each time a request goes out.
 * Setters called after construction therefore change later requests without rebuilding the client.
 * Gson writes request bodies, and one logging interceptor is kept in a field so its level can
 * change at runtime.
 */
package com.quarelix.android.common.eventLogging

import android.text.TextUtils

import com.quarelix.android.common.eventLogging.requests.interfaces.EventLoggingApi
import com.quarelix.android.common.eventLogging.requests.models.EventSetRequest
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * appVersion is used only to build the default User-Agent value.
 */
class EventLoggingClient (appVersion : String) {
    private var jwt : String? = null
    fun getJwt() : String? { return jwt }
    fun setJwt(value: String?) { jwt = value }
    private var systemName : String = "streetwire"
    fun getSystemName() : String { return systemName }
    fun setSystemName(value: String) { systemName = value }
    private var deviceToken : String = ""
    fun getDeviceToken() : String { return deviceToken }
    fun setDeviceToken(value: String) { deviceToken = value }
    /**
     * An empty platform string drops the Platform header entirely.
     */
    private var platform : String = PLATFORM_FCM
    fun getPlatform() : String { return platform }
    fun setPlatform(value: String) { platform = value }
    private var userAgent : String = "EventLoggingClient/$appVersion"
    fun getUserAgent() : String { return userAgent }
    fun setUserAgent(value: String) { userAgent = value }


    /**
     * Both are assigned by initClient, which the init block calls, so they are set before any
     * public method can run.
     */
    protected lateinit var eventLoggingApi: EventLoggingApi
    protected lateinit var httpLoggingInterceptor: HttpLoggingInterceptor

    protected fun initClient() {
        val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                .create()

        httpLoggingInterceptor = HttpLoggingInterceptor()
        // Logging starts silent; setLogLevel raises it on this same instance.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds.toLong(), TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds.toLong(), TimeUnit.SECONDS)
                .addInterceptor (
                    Interceptor { chain ->
                        val originalRequest = chain.request()

                        val builder = originalRequest.newBuilder()
                        builder.addHeader("User-Agent", userAgent)
                        // TextUtils.isEmpty treats null as empty, so a null jwt skips the
                        // Authorization line and the !! below is reached only with a value; the
                        // token is sent verbatim with no prefix.
                        if (!TextUtils.isEmpty(deviceToken)) builder.addHeader("DeviceToken", deviceToken)
                        if (!TextUtils.isEmpty(jwt)) builder.addHeader("Authorization", jwt!!)
                        if (!TextUtils.isEmpty(platform)) builder.addHeader("Platform", platform)

                        val newRequest = builder.build()
                        chain.proceed(newRequest)
                    }
                ).addInterceptor(httpLoggingInterceptor)
                .build()

        // serverUrl is read once here, so the client keeps that base URL for its whole life.
        val retrofit = Retrofit.Builder()
                .baseUrl(serverUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()

        eventLoggingApi = retrofit.create(EventLoggingApi::class.java)
    }

    /**
     * systemName is read at call time and passed to the API with the batch; enqueue returns at
     * once and the result arrives through the callback; returns this for chaining.
     */
    fun sendEvents(eventSetRequest: EventSetRequest, callback: Callback<ResponseBody>): EventLoggingClient {
        val eventRequestCall = eventLoggingApi.sendEvents(systemName, eventSetRequest)
        eventRequestCall.enqueue(callback)
        return this
    }

    fun setLogLevel(logLevel: HttpLoggingInterceptor.Level): EventLoggingClient {
        httpLoggingInterceptor.level = logLevel
        return this
    }

    companion object {

        /**
         * Where events go: the app sets it to R.string.base_en when it builds its clients; a run or
         * test may point it at another server before building a client.
         */
        var serverUrl = "https://log.streetwire.example"

        /**
         * The connect and read limits are separate, each 8 seconds, so a slow server can take up
         * to about 16 seconds before failing.
         */
        private val connectTimeoutSeconds = 8

        private val readTimeoutSeconds = 8

        /**
         * These are values for the Platform header; PLATFORM_FCM is the default.
         */
        const val PLATFORM_FCM: String = "android"
        const val PLATFORM_NO_FCM: String = "android-nofcm"
    }

    init {
        initClient()
    }
}
