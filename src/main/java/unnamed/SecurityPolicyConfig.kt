/*
 * Immutable policy value made of three constructor flags with defaults plus two flags fixed to
 * true, with equality and hash computed over all five.
 */
package unnamed

internal class SecurityPolicyConfig(val allowFirstParty: Boolean = true,
                                    val allowThirdParty: Boolean = true,
                                    val securePolicy: SecurePolicy = SecurePolicy.Inherit) {

    /**
     * These two are always true and can't be set through the constructor, so they never make two
     * configs differ in equals or hashCode.
     */
    val allowCache: Boolean = true
    val allowLocalStorage = true


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecurityPolicyConfig) return false

        if (allowFirstParty != other.allowFirstParty) return false
        if (allowThirdParty != other.allowThirdParty) return false
        if (securePolicy != other.securePolicy) return false
        if (allowCache != other.allowCache) return false
        if (allowLocalStorage != other.allowLocalStorage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = allowFirstParty.hashCode()
        result = 31 * result + allowThirdParty.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + allowCache.hashCode()
        result = 31 * result + allowLocalStorage.hashCode()
        return result
    }
}
