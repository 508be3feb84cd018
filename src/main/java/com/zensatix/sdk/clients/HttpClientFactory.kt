package com.zensatix.sdk.clients

import okhttp3.OkHttpClient as jc3

interface HttpClientFactory {
    var userAgent: String
    /**
     * Each call builds a new client.
     */
    fun createBasicHttpClient(): jc3
}
