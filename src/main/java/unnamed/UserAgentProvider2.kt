/*
 * Serves a user agent held in a LazyValue: the platform source label, then the http.agent system
 * property, or a fixed fallback when that property is unset.
 */
package unnamed

class UserAgentProvider2(platformProvider: ExecutionPlatformProvider) : UserAgentProvider {

    private val userAgent: LazyValue<String> = ViewUtils.createSynchronizedLazy {
        platformProvider.source.label() +
                ": " +
                (System.getProperty("http.agent") ?: "Android SDK 1.8.2")
    }

    override fun getUserAgent() = userAgent.value
}
