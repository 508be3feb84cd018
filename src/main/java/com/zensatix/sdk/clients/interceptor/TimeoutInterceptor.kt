package com.zensatix.sdk.clients.interceptor

import java.io.IOException
import java.util.concurrent.TimeUnit.MILLISECONDS
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Read TIMEOUT header value and sets the custom timeouts of this network call.
 */
class TimeoutInterceptor : Interceptor {

    /**
     * The TIMEOUT header is a private signal to this interceptor and is removed, so it never
     * reaches the server. The request is rebuilt with only its headers changed.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The headers are rebuilt without the TIMEOUT header
        val builder = request.headers.newBuilder()
        var connectTimeout: Int? = null

        // The one header value, in milliseconds, sets the connect, read and write timeouts alike.
        // For example, "5000" gives 5 s for each.
        val timeoutHeader = request.header(TIMEOUT)
        if (timeoutHeader != null) {
            builder.removeAll(TIMEOUT)
            // A non-numeric value gives null, so the chain's defaults apply, but the header is
            // still stripped.
            connectTimeout = timeoutHeader.toIntOrNull()
        }

        // Use timeouts from header if present, otherwise, fallback to defaults
        val timeoutChain = chain.withConnectTimeout(connectTimeout ?: chain.connectTimeoutMillis(), MILLISECONDS)
                .withReadTimeout((connectTimeout ?: chain.readTimeoutMillis()), MILLISECONDS)
                .withWriteTimeout((connectTimeout ?: chain.writeTimeoutMillis()), MILLISECONDS)

        val headers = builder.build()
        // newBuilder keeps the url, method, body and tags of the request.
        return timeoutChain.proceed(request.newBuilder().headers(headers).build())
    }

    companion object {
        const val TIMEOUT = "TIMEOUT"
    }
}
