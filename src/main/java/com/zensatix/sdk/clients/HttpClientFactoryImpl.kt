/*
 * Builds OkHttp clients with fixed timeouts, a connection policy of TLS 1.2 or cleartext, and a
 * header interceptor that stamps each request with device, version and auth headers. Application
 * interceptors run in the order they are added: the timeout interceptor, then the header
 * interceptor, then the shared logging interceptor, then the injected ones. Logging therefore sees
 * the added headers but not changes made by later interceptors. userAgent and the auth token are
 * read on each request, so changing them also affects clients that are already built.
 */
package com.zensatix.sdk.clients

import android.content.res.Configuration
import com.zensatix.sdk.clients.interceptor.TimeoutInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.TlsVersion
import unnamed.AllowedDomains
import unnamed.authToken

class HttpClientFactoryImpl(
    private val interceptors: List<Interceptor>,
    private val authenticator: okhttp3.Authenticator?,
    private var screenLayout: Int
) : HttpClientFactory {
    override var userAgent = ""

    private fun createHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        // Ping interval of 3 seconds. The three timeouts below are each 30 seconds, all taken from
        // ZensatixApiConfig.
        builder.pingInterval(ZensatixApiConfig.DEFAULT_PING_INTERVAL_SECONDS, unit)
        builder.connectTimeout(ZensatixApiConfig.DEFAULT_TIMEOUT_SECONDS, unit)
        builder.readTimeout(ZensatixApiConfig.DEFAULT_TIMEOUT_SECONDS, unit)
        builder.writeTimeout(ZensatixApiConfig.DEFAULT_TIMEOUT_SECONDS, unit)
        builder.addInterceptor(TimeoutInterceptor())
        // A second no-argument interceptor (an unnamed library class with no known counterpart)
        // was added here.

        // The first spec is MODERN_TLS restricted to TLS 1.2; CLEARTEXT lets plain http URLs through.
        val connectionSpecs = arrayListOf(
            ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build(),
            ConnectionSpec.CLEARTEXT
        )

        builder.connectionSpecs(connectionSpecs)
        builder.addInterceptor(interceptRequest)
        builder.addInterceptor(ZensatixApiConfig.loggingInterceptor)
        interceptors.forEach {
            builder.addInterceptor(it)
        }

        // OkHttp calls the authenticator when a response comes back 401, which lets it retry with
        // new credentials.
        authenticator?.let {
            builder.authenticator(it)
        }
        return builder.build()
    }

    private fun getBaseHeader(oldRequest: Request): Request.Builder {
        val builder = oldRequest.newBuilder()
        // header() replaces any value the request already had under each of these names.
        builder.header("OS-Type", "android")
        builder.header("Device-Type", getDeviceType())
        builder.header("User-Agent", userAgent)
        builder.header("Accept", "application/json")
        builder.header("Content-Type", "application/json")
        builder.header("X-Api-Version", ZensatixApiConfig.apiVersion)
        return builder
    }

    private fun getDeviceType(): String {
        // Masking keeps only the size bits and gives the same result when applied again, so
        // storing it back does not change later calls; for example, 0x13 masks to 3,
        // SCREENLAYOUT_SIZE_LARGE, which gives "tablet".
        screenLayout = screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        when (screenLayout) {
            Configuration.SCREENLAYOUT_SIZE_UNDEFINED -> return "phone"
            Configuration.SCREENLAYOUT_SIZE_SMALL -> return "phone"
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> return "phone"
            Configuration.SCREENLAYOUT_SIZE_LARGE -> return "tablet"
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> return "tablet"
        }
        // Any other masked value falls back to "phone".
        return "phone"
    }

    override fun createBasicHttpClient(): OkHttpClient {
        return createHttpClient()
    }

    /**
     * This is set when the factory is constructed, before createHttpClient can run, so the builder
     * never receives a null interceptor.
     */
    private val interceptRequest = Interceptor { chain -> interceptWithHeaders(chain) }

    // Sends the bearer token only to recognised hosts and never on the token refresh call
    private fun interceptWithHeaders(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val baseHeader = getBaseHeader(originalRequest)
        // Accept-Language is added only when a language code has been set.
        ZensatixApiConfig.acceptLanguageCode?.let{
            baseHeader.header("Accept-Language", it)
        }
        // The cache header and the bearer token never go together: an empty token, a path
        // containing api/v2/shop/refresh-token or an unlisted host gets public caching for 300
        // seconds, and any other request gets Authorization instead.
        if (authToken.isNullOrEmpty()
            || originalRequest.url.encodedPath.contains(ZensatixApiConfig.REFRESH_TOKEN_V2)
            || !AllowedDomains.isAllowedHost(originalRequest.url.host)
        ) baseHeader.header("Cache-Control", "public, max-age=300") else
            baseHeader.header("Authorization", "Bearer $authToken")
        return chain.proceed(baseHeader.build())
    }

    companion object {
        const val TAG = "HttpClientFactory"
    }
}
