/*
 * Assembles an OkHttp client builder: non-server callers get a ping interval and 60-second
 * timeouts, every builder gets two interceptors in fixed order and a TLS 1.2 socket factory using
 * the platform's default trust manager, and server callers may also use cleartext or compatible
 * TLS.
 */
package com.zensatix.sdk

import com.zensatix.sdk.clients.ZensatixClient
import com.zensatix.sdk.clients.interceptor.TimeoutInterceptor
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import unnamed.up2 as LibraryInterceptor

/**
 * Provider to generate an instance of [OkHttpClient.Builder]
 */
object ZensatixHttpClientProvider {

    /**
     * Provides [OkHttpClient.Builder]
     *
     * @param isServer true to keep the default timeouts and additionally allow cleartext and
     * compatible TLS connections; otherwise false
     * @return [OkHttpClient.Builder]
     */
    fun getOkHttpClientBuilder(isServer: Boolean): OkHttpClient.Builder {
        val builder = OkHttpClient().newBuilder()
        // Server builders keep OkHttp's default timeouts and send no pings.
        if (!isServer) {
            builder.pingInterval(3L, TimeUnit.SECONDS)
            builder.writeTimeout(60L, TimeUnit.SECONDS)
            builder.readTimeout(60L, TimeUnit.SECONDS)
            builder.connectTimeout(60L, TimeUnit.SECONDS)
        }

        builder.addInterceptor(TimeoutInterceptor())
        builder.addInterceptor(LibraryInterceptor())

        val context = SSLContext.getInstance("TLSv1.2")
        // Null arguments make the context use default key managers, trust managers and random
        // source.
        context.init(null, null, null)

        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null keystore loads the system default trust store.
        trustManagerFactory.init(null as KeyStore?)
        // Assumes the first trust manager is X509; any other type throws ClassCastException.
        val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
        builder.sslSocketFactory(ZensatixClient.Tls12SocketFactory(context.socketFactory), trustManager)

        val connectionSpecs = ArrayList<ConnectionSpec>()
        connectionSpecs.add(ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build())

        // Non-server builders get only the TLS 1.2 spec, so plain HTTP requests fail.
        if (isServer) {
            connectionSpecs.add(ConnectionSpec.CLEARTEXT)
            connectionSpecs.add(ConnectionSpec.COMPATIBLE_TLS)
        }

        builder.connectionSpecs(connectionSpecs)

        return builder
    }
}
