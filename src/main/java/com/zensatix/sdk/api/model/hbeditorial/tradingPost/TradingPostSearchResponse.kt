/*
 * Holds a search keyword and its drops, as read by Gson.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName

/**
 * Drops is nullable, so callers must handle null.
 */
data class TradingPostSearchResponse (
    @SerializedName("keyword") var keyword: String,
    @SerializedName("drops") var drops: TradingPostDropsBaseObject?
)
