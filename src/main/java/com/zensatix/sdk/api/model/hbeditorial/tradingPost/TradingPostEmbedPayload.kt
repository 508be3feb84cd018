package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.Medium

/**
 * Data class to unwrap trading post embeds JSON
 */
data class TradingPostEmbedPayload(
        @SerializedName("items")
        var items : ArrayList<TradingPostData>?,
        @SerializedName("attachments")
        var attachments : ArrayList<Medium>?,
        @SerializedName("media")
        var media : ArrayList<Medium>?,
        @SerializedName("thumbnail")
        var thumbnail : Medium?,
        @SerializedName("backgroundImage")
        var backgroundImage : Medium?
)
