/*
 * Holds SDK settings as mutable singleton fields and serves them through the ResourceSource
 * getters. applicationContext and apiKey are lateinit, so getContext and getName throw until each
 * is assigned; the other settings start with defaults.
 */
package unnamed

import android.content.Context

object SdkConfig : ResourceSource {
    lateinit var applicationContext: Context

    lateinit var apiKey: String
    var baseUrl: String = "https://a.klaviyo.com"
    var requestTimeoutMs: Int = 10000
    var maxRetries: Int = 4
    var retryBackoffs: IntArray = intArrayOf(10000, 30000, 60000)

    var maxBatchSize = 100
    var minBatchSize = 25

    override fun getWidth(): Int = maxBatchSize

    override fun getHeight(): Int = requestTimeoutMs

    override fun getContext(): Context = applicationContext

    override fun getPadding(): Int = maxRetries

    override fun getMargin(): Int = minBatchSize

    override fun getColors(): IntArray = retryBackoffs

    override fun getName(): String = apiKey

    override fun getTitle(): String = baseUrl

    /**
     * The builder keeps its own fields with separate defaults and lists two network-state
     * permissions.
     */
    class Builder {
        var context: Context? = null
        var apiKey: String = ""
        var retryBackoffs: IntArray = intArrayOf(10000, 30000, 60000)

        val permissions = arrayOf(
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.CHANGE_NETWORK_STATE"
        )
    }

}
