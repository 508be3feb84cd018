/*
 * Holds payment-method settings mapped by Gson, where the JSON keys access_token, enable and pay
 * fill the three private fields. Equality and the hash use all three fields, so two configs match
 * only when token, flag and URL are all equal.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class PaymentMethodConfig {

    @SerializedName("access_token")
    private var accessToken: String

    @SerializedName("enable")
    private var enabled: Boolean

    @SerializedName("pay")
    private var url: String

    /**
     * Gives non-null defaults (empty strings and false), which remain in place for any key absent
     * from the JSON that Gson reads.
     */
    constructor() {
        this.accessToken = ""
        this.enabled = false
        this.url = ""
    }

    constructor(accessToken: String, enabled: Boolean, url: String) {
        this.accessToken = accessToken
        this.enabled = enabled
        this.url = url
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodConfig) return false

        if (this.accessToken != other.accessToken) return false
        if (this.enabled != other.enabled) return false
        if (this.url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        // The standard 31-multiplier combination: true adds 1 and false adds 0 before the URL hash
        // is mixed in.
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentMethodConfig(accessToken=$accessToken, enabled=$enabled, url=$url)"
    }
}
