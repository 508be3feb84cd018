package unnamed

import java.io.Serializable

/**
 * href defaults to empty and is private, so outside code cannot read it.
 */
data class VendorThumbnail(
    @JsonKey("href")
    private val href: String = ""
): Serializable {
}
