/*
 * Gson-mapped, Serializable giveaway entry with a nullable title and page URL, compared by value
 * on both fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Giveaway : Serializable {
    @SerializedName("title")
    private var title: String? = null

    @SerializedName("webpage_url")
    private var webpage_url: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Giveaway) return false

        // Null equals null here, so two instances with both fields unset are equal.
        if (webpage_url != other.webpage_url) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0; with both null the result is 31*0 + 0 = 0.
        var result = webpage_url?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Giveaway(" +
                "webpage_url=$webpage_url, " +
                "title=$title" +
                ')'
    }
}
