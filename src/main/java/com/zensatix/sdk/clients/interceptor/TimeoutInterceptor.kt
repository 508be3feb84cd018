package com.zensatix.sdk.clients.interceptor

import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit.MILLISECONDS
import unnamed.HttpRequest
import unnamed.HttpResponse
import unnamed.Interceptor

/**
 * Read TIMEOUT header value and sets the custom timeouts of this network call.
 */
class TimeoutInterceptor : Interceptor {

    /**
     * The TIMEOUT header is a private signal to this interceptor and is removed, so it never
     * reaches the server. The request is rebuilt from its parts because only the headers change.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val request = chain.request()
        // Copy the parts of the request; the headers are rebuilt without the TIMEOUT header
        val url = request.url
        val method = request.method
        val body = request.body
        val tags: MutableMap<Class<*>, Any> =
            if (request.tags.isEmpty()) LinkedHashMap() else request.tags.toMutableMap()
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

        if (url == null) throw IllegalStateException("url == null")
        val headers = builder.build()
        // Copying into an unmodifiable map means later changes to the mutable tags cannot alter
        // the forwarded request.
        val immutableTags: Map<Class<*>, Any> =
            if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
        return timeoutChain.proceed(HttpRequest(url, method, headers, body, immutableTags))
    }

    companion object {
        const val TIMEOUT = "TIMEOUT"
    }
}
