package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The items of a "drops" widget break: {"widget_feeds": {"items": [...]}}.
 */
data class WidgetBreakDrops(
    @SerializedName("widget_feeds") val drops: DropsFeed
) {
    data class DropsFeed(
        @SerializedName("display") val display: String?,
        @SerializedName("items") val items: ArrayList<DropItem>
    )
}
