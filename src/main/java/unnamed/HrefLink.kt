/*
 * Serializable holder for a link read from the JSON field href, which defaults to empty.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HrefLink(
    @field:SerializedName("href")
    private val href: String = ""
) : Serializable {

    override fun toString(): String {
        return "Self(href=$href)"
    }
}
