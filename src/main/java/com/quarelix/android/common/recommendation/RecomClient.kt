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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RecomClient(appVersion: String) {

    private val userAgent = "RecomClient/$appVersion"
    var jwt: String? = null
    var deviceToken: String? = null
    var systemName: String? = null
    var apiVersion: String? = null

    /**
     * These are set by initClient during construction, and the !! uses below rely on that.
     */
    private var retrofit: Retrofit? = null
    private var apiInterface: RecomInterface? = null
    private var loggingInterceptor: HttpLoggingInterceptor? = null

    init {
        initClient()
    }

    protected fun getUserAgent(): String = userAgent.toString()

    protected fun initClient() {
        this.loggingInterceptor = HttpLoggingInterceptor()
        this.loggingInterceptor!!.level = HttpLoggingInterceptor.Level.NONE

        // Header values are read each time a request runs, not when the client is built. Setting
        // jwt, deviceToken or apiVersion later therefore applies to the next request, and a null
        // or empty value leaves that header out.
        val builder = OkHttpClient().newBuilder()
                // Adds client identification and auth headers to every request
                .addInterceptor {
                    val builder = it.request().newBuilder()
                    builder.header("User-Agent", getUserAgent())

                    if (StringUtils.isNotEmpty(deviceToken)) {
                        builder.header("DeviceToken", deviceToken!!)
                    }

                    if (StringUtils.isNotEmpty(jwt)) {
                        builder.header("Authorization", jwt!!)
                    }

                    if (StringUtils.isNotEmpty(apiVersion)) {
                        builder.header("X-Api-Version", apiVersion!!)
                    }

                    it.proceed(builder.build())
                }
                .addInterceptor(loggingInterceptor!!)

        val client = builder.build()

        this.retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        this.apiInterface = retrofit!!.create(RecomInterface::class.java)
    }

    fun getAvailableCategories(callback: Callback<AvailableCategoriesResponse>) = this.apiInterface!!.availableCategories(systemName).enqueue(callback)

	/**
	 * Returns the Call without running it, so the caller must execute or enqueue it.
	 */
	fun getSubscribeCategories(startPos: Int, limit: Int, regionCode: String): Call<PostsResponse> = this.apiInterface!!.yoursFeed(systemName, startPos, limit, regionCode)
	fun getSubscribeCategories(url: String, callback: Callback<PostsResponse>) = this.apiInterface!!.yoursFeed(url).enqueue(callback)

    fun setLogLevel(level: HttpLoggingInterceptor.Level) {
        loggingInterceptor!!.level = level
    }

    fun subscribeCategories(subscribeRequest: SubscribeRequest, callback: Callback<SubscriptionResponse>) {
        this.apiInterface!!.subscribe(systemName, subscribeRequest).enqueue(callback)
    }

    fun updateDeviceRegistration(registerRequest: RegisterRequest, callback: Callback<RegisterResponse>) = this.apiInterface!!.registerDevice(systemName, registerRequest).enqueue(callback)

	companion object {
		const val RESPONSE_CODE_UNAUTHORIZED = 401
		const val RESPONSE_CODE_FORBIDDEN = 403
		const val RESPONSE_CODE_FILE_NOT_FOUND = 404
		private var baseUrl = "https://recommendation-api.example"
	}

}
