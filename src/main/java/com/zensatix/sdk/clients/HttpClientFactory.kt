/*
 * Contract for building OkHttp clients that send the configured user agent.
 */
package com.zensatix.sdk.clients

import okhttp3.OkHttpClient

interface HttpClientFactory {
    var userAgent: String
    fun createBasicHttpClient(): OkHttpClient
}
