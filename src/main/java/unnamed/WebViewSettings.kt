/*
 * Bundles seven web view options and gives them value equality, so two instances built with the
 * same options compare equal and hash alike.
 */
package unnamed

class WebViewSettings(val javaScriptEnabled: Boolean = false,
                      val domStorageEnabled: Boolean = true,
                      val cookiesEnabled: Boolean = true,
                      val securePolicy: SecurePolicy = SecurePolicy.Inherit,
                      val imagesEnabled: Boolean = true,
                      val autoPlayEnabled: Boolean = true,
                      val debugEnabled: Boolean = false) {

    /**
     * Takes every option except debugEnabled and delegates to the primary constructor with
     * debugging fixed to false.
     */
    constructor(javaScriptEnabled: Boolean = false,
                domStorageEnabled: Boolean = true,
                cookiesEnabled: Boolean = true,
                securePolicy: SecurePolicy = SecurePolicy.Inherit,
                imagesEnabled: Boolean = true,
                autoPlayEnabled: Boolean = true) : this(javaScriptEnabled,
                                                        domStorageEnabled,
                                                        cookiesEnabled,
                                                        securePolicy,
                                                        imagesEnabled,
                                                        autoPlayEnabled,
                                                        false)

    /**
     * Compares all seven options one by one and returns false at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebViewSettings) return false
        if (javaScriptEnabled != other.javaScriptEnabled) return false
        if (domStorageEnabled != other.domStorageEnabled) return false
        if (cookiesEnabled != other.cookiesEnabled) return false
        if (securePolicy != other.securePolicy) return false
        if (imagesEnabled != other.imagesEnabled) return false
        if (autoPlayEnabled != other.autoPlayEnabled) return false
        return debugEnabled == other.debugEnabled
    }

    override fun hashCode(): Int {
        // Starts from domStorageEnabled's hash, then for each field multiplies by 31 and adds that
        // field's hash. With JVM Boolean hashes of 1231 for true and 1237 for false, a true
        // domStorageEnabled and a false javaScriptEnabled give 31 * 1231 + 1237 = 39398 after the
        // first step. Int overflow simply wraps.
        var result = domStorageEnabled.hashCode()
        result = 31 * result + javaScriptEnabled.hashCode()
        result = 31 * result + domStorageEnabled.hashCode()
        result = 31 * result + cookiesEnabled.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + imagesEnabled.hashCode()
        result = 31 * result + autoPlayEnabled.hashCode()
        result = 31 * result + debugEnabled.hashCode()
        return result
    }
}
