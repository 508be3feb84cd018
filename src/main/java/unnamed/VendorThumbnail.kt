/*
 * Serializable Gson model holding a private href read from the JSON key href.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VendorThumbnail(
    @SerializedName("href")
    private val href: String = ""
): Serializable {
}
