package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.Medium

/**
 * Data class to unwrap trading post highlights JSON
 */
data class TradingPostHighlights(
        @SerializedName("href")
        var href : String ,
        @SerializedName("name")
        var name : String ,
        @SerializedName("slug")
        var slug: String,
        @SerializedName("thumbnail")
        var img : Medium
)
