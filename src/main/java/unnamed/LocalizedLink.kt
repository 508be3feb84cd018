/*
 * Gson-mapped link record whose equality, hash and text form cover all eight fields, the private
 * ones included, so two records with equal code and name still differ if display or startTime
 * differ.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Outside code can read but never set these fields; values arrive through the SerializedName keys.
 */
class LocalizedLink {
    @SerializedName("code")
    var code: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("display")
    private var display: String? = null

    @SerializedName("link")
    private var link: String? = null

    @SerializedName("_links")
    var links: ResourceLinks? = null
        private set

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("start_time")
    private var startTime: Long? = null

    @SerializedName("display_type")
    private var displayType: String? = null

    /**
     * Compares the fields in declaration order and returns false at the first mismatch; a null
     * equals only a null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalizedLink) return false

        if (code != other.code) return false
        if (name != other.name) return false
        if (display != other.display) return false
        if (link != other.link) return false
        if (links != other.links) return false
        if (type != other.type) return false
        if (startTime != other.startTime) return false
        if (displayType != other.displayType) return false

        return true
    }

    /**
     * Folds the same eight fields as equals with the multiplier 31, a null adding 0; with only
     * code set to "a" (hash 97), the result is 97 multiplied by 31 seven times, with Int overflow
     * wrapping.
     */
    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (display?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (displayType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Labels links as _links, matching its JSON key.
        return "LocalizedLink(code=$code, name=$name, display=$display, link=$link, _links=$links, type=$type, startTime=$startTime, displayType=$displayType)"
    }
}
