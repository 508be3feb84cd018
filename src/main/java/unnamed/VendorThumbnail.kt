package unnamed

import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * href defaults to empty and is private, so outside code cannot read it.
 */
data class VendorThumbnail(
    @JsonKey("href")
    private val href: String = ""
): Serializable {
}
