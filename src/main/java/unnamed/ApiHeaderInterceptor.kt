/*
 * Adds a fixed set of headers to every outgoing request and then passes the rebuilt request down
 * the chain. The headers are the user agent, API key, platform, application id, a version string
 * and a JSON content type.
 */
package unnamed

class ApiHeaderInterceptor constructor(private val userAgentProvider: UserAgentProvider,
                                       private val platformProvider: ModifierProvider,
                                       private val apiKey: String,
                                       private val applicationId: String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val newRequest = chain.request().newBuilder().apply {
            addHeader("User-Agent", userAgentProvider.getUserAgent())
            addHeader("X-API-Key", apiKey)
            addHeader("X-Platform", platformProvider.getSource().platform)
            addHeader("X-Application-Id", applicationId)
            addHeader("X-Version", "1.8.2 (49)")
            addHeader("Content-Type", "application/json")
        }

        return chain.proceed(newRequest.build())
    }

}
