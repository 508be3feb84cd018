package com.zensatix.sdk.clients

import unnamed.jc3

interface HttpClientFactory {
    var userAgent: String
    /**
     * Each call builds a new client.
     */
    fun createBasicHttpClient(): jc3
}
