/*
 * Builds one Retrofit client whose OkHttp chain adds identifying and auth headers, then forwards
 * each caller's url and payload to RecomInterface through thin suspend wrappers. The header
 * interceptor reads jwt, deviceToken and apiVersion on every request, so setting them after
 * construction changes later calls without rebuilding the client. Logging goes through a single
 * interceptor that starts at NONE and is retuned by setLogLevel. The companion baseUrl is read
 * only once, during init.
 */
package com.quarelix.android.common.recommendation

import com.quarelix.android.common.recommendation.requests.interfaces.RecomInterface
import com.quarelix.android.common.recommendation.requests.models.RegisterRequest
import com.quarelix.android.common.recommendation.requests.models.SubscribeRequest
import com.quarelix.android.common.recommendation.responses.models.AvailableCategoriesResponse
import com.quarelix.android.common.recommendation.responses.models.RegisterResponse
import com.quarelix.android.common.recommendation.responses.models.SubscriptionResponse
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.apache.commons.lang3.StringUtils
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RecomClient(appVersion: String) {

    /**
     * Fixed at construction from appVersion; it is sent as User-Agent on every request.
     */
    private val userAgent = "RecomClient/$appVersion"
    /**
     * Sent verbatim as the Authorization value, with no scheme prefix added.
     */
    var jwt: String? = null
    var deviceToken: String? = null
    var systemName: String? = null
    var apiVersion: String? = null

    private var retrofit: Retrofit? = null
    lateinit var apiInterface: RecomInterface
    private var loggingInterceptor: HttpLoggingInterceptor? = null

    init {
        initClient()
    }

    protected fun getUserAgent(): String = userAgent.toString()

    protected fun initClient() {
        this.loggingInterceptor = HttpLoggingInterceptor()
        // Nothing is logged until setLogLevel raises the level on this same instance.
        this.loggingInterceptor!!.level = HttpLoggingInterceptor.Level.NONE

        val builder = OkHttpClient().newBuilder()
                // Adds client identification and auth headers to every request
                .addInterceptor {
                    // This request builder is local to the lambda and shadows the outer client
                    // builder.
                    val builder = it.request().newBuilder()
                    builder.header("User-Agent", getUserAgent())

                    // isNotEmpty is false for both null and "", so the header is left out in
                    // either case and the !! below cannot throw.
                    if (StringUtils.isNotEmpty(deviceToken)) {
                        builder.header("DeviceToken", deviceToken!!)
                    }

                    if (StringUtils.isNotEmpty(jwt)) {
                        builder.header("Authorization", jwt!!)
                    }

                    if (StringUtils.isNotEmpty(apiVersion)) {
                        builder.header("X-Api-Version", apiVersion!!)
                    }

                    // The rebuilt request, not the original, continues down the chain to logging
                    // and the network.
                    it.proceed(builder.build())
                }
                .addInterceptor(loggingInterceptor!!)

        val client = builder.build()

        // baseUrl is read here, so changing it later does not affect this instance.
        this.retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        // Assigned during init, so the lateinit field is always set before any wrapper can run.
        this.apiInterface = retrofit!!.create(RecomInterface::class.java)
    }

    suspend fun getAvailableCategories(url: String): Response<AvailableCategoriesResponse> = this.apiInterface.availableCategories(url)

	/**
	 * Each call goes to the url the mobile config names for it (its service endpoints).
	 */
	suspend fun getSubscribeCategories(url: String, startPos: Int, limit: Int, regionCode: String): Response<PostsResponse> = this.apiInterface.yoursFeed(url, startPos, limit, regionCode)
	/**
	 * Overload without paging or region arguments; its return type is whatever the interface
	 * declares.
	 */
	suspend fun getSubscribeCategories(url: String) = this.apiInterface.yoursFeed(url)

    fun setLogLevel(level: HttpLoggingInterceptor.Level) {
        // Takes effect on the next request because the chain holds this same interceptor.
        loggingInterceptor!!.level = level
    }

    suspend fun subscribeCategories(url: String, subscribeRequest: SubscribeRequest): Response<SubscriptionResponse> =
        this.apiInterface.subscribe(url, subscribeRequest)

    suspend fun updateDeviceRegistration(url: String, registerRequest: RegisterRequest): Response<RegisterResponse> = this.apiInterface.registerDevice(url, registerRequest)

	companion object {
		// Status codes that callers can compare against Response.code().
		const val RESPONSE_CODE_UNAUTHORIZED = 401
		const val RESPONSE_CODE_FORBIDDEN = 403
		const val RESPONSE_CODE_FILE_NOT_FOUND = 404
		/** Where requests with a relative url go; a run or test may point it at another server before building a client. */
		var baseUrl = "https://recommendation-api.example"
	}

}
