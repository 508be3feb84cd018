package com.zensatix.sdk.clients

import android.content.res.Configuration
import com.zensatix.sdk.clients.interceptor.TimeoutInterceptor
import java.util.concurrent.TimeUnit
import unnamed.NetUtils
import unnamed.authToken
import unnamed.cp2
import unnamed.dh5
import unnamed.f62
import unnamed.jc3
import unnamed.qj
import unnamed.x54
import unnamed.xa0
import unnamed.ys5
import unnamed.z74

class HttpClientFactoryImpl(
    private val interceptors: List<f62>,
    private val authenticator: qj?,
    private var screenLayout: Int
) : HttpClientFactory {
    /**
     * Read on every request, so changing it affects clients already created.
     */
    override var userAgent = ""

    private fun createHttpClient(): jc3 {
        val builder = jc3.a_2()
        val unit = TimeUnit.SECONDS
        // Ping interval of 3 seconds. The three timeouts below are each 30 seconds, all taken from
        // ZensatixApiConfig.
        builder.e = ys5.b("interval", ZensatixApiConfig.DEFAULT_PING_INTERVAL_SECONDS, unit)
        builder.d_3 = ys5.b("timeout", ZensatixApiConfig.DEFAULT_TIMEOUT_SECONDS, unit)
        builder.c_5 = ys5.b("timeout", ZensatixApiConfig.DEFAULT_TIMEOUT_SECONDS, unit)
        builder.b_7 = ys5.b("timeout", ZensatixApiConfig.DEFAULT_TIMEOUT_SECONDS, unit)
        builder.a(TimeoutInterceptor())
        builder.a(cp2())

        // The first spec is a copy of xa0.a restricted to TLS 1.2 and is listed before xa0.b.
        val connectionSpecs = arrayListOf(
            xa0.a_2(xa0.a).apply {
                e(dh5.TLS_1_2)
            }.a(),
            xa0.b
        )

        // Changed connection specs invalidate the cached route data
        if (connectionSpecs != builder.c_3) {
            builder.a_9 = null
        }
        builder.c_3 = ys5.x(connectionSpecs)
        builder.a(interceptRequest)
        builder.a(ZensatixApiConfig.loggingInterceptor)
        interceptors.forEach {
            builder.a(it)
        }

        // When no authenticator is given, the builder keeps its own value.
        authenticator?.let {
            builder.a_18 = authenticator
        }
        return jc3(builder)
    }

    private fun getBaseHeader(oldRequest: x54): x54.a_2 {
        val builder = x54.a_2(oldRequest)
        builder.a("OS-Type", "android")
        builder.a("Device-Type", getDeviceType())
        builder.a("User-Agent", userAgent)
        builder.a("Accept", "application/json")
        builder.a("Content-Type", "application/json")
        builder.a("X-Api-Version", ZensatixApiConfig.apiVersion)
        return builder
    }

    private fun getDeviceType(): String {
        // Masks off everything but the size bits and stores the result back. The mask is
        // idempotent, so repeated calls agree. Example: 0x23 & 0x0f = 3 (LARGE) gives "tablet".
        screenLayout = screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        when (screenLayout) {
            Configuration.SCREENLAYOUT_SIZE_UNDEFINED -> return "phone"
            Configuration.SCREENLAYOUT_SIZE_SMALL -> return "phone"
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> return "phone"
            Configuration.SCREENLAYOUT_SIZE_LARGE -> return "tablet"
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> return "tablet"
        }
        return "phone"
    }

    override fun createBasicHttpClient(): jc3 {
        return createHttpClient()
    }

    private val interceptRequest = f62 { chain -> interceptWithHeaders(chain) }

    // Sends the bearer token only to recognised hosts and never on the token refresh call
    private fun interceptWithHeaders(chain: f62.a_2): z74 {
        val originalRequest = chain.request()
        val baseHeader = getBaseHeader(originalRequest)
        // No Accept-Language header is sent while acceptLanguageCode is null.
        ZensatixApiConfig.acceptLanguageCode?.let{
            baseHeader.a("Accept-Language", it)
        }
        // Requests without a bearer token are marked cacheable for 300 seconds (5 minutes).
        // Authorized requests do not get this header.
        if (authToken.isNullOrEmpty()
            || originalRequest.a_5.f.contains(ZensatixApiConfig.REFRESH_TOKEN_V2)
            || !NetUtils.containsIndicator(originalRequest.a_5.d)
        ) baseHeader.a("Cache-Control", "public, max-age=300") else
            baseHeader.a("Authorization", "Bearer $authToken")
        return chain.i(baseHeader.b())
    }

    companion object {
        const val TAG = "HttpClientFactory"
    }
}
