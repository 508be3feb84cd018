package unnamed

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.LinkPages

/**
 * A page of drops: {"drops": {"_links": {...}, "_embedded": {"items": [...]}}}.
 */
class DropsResponse(
    @SerializedName("drops") var dropsObject: DropsObject
) {
    class DropsObject(
        @SerializedName("_links") var linkPages: LinkPages?,
        @SerializedName("_embedded") var dropsEmbedPayload: DropsEmbedPayload
    )

    class DropsEmbedPayload(
        @SerializedName("items") var items: ArrayList<DropItem>
    )
}
