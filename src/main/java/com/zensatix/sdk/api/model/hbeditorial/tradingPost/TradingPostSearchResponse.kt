package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName as kn4

/**
 * drops is nullable, so a response can carry a keyword without drops.
 */
data class TradingPostSearchResponse (
    @kn4("keyword") var keyword: String,
    @kn4("drops") var drops: TradingPostDropsBaseObject?
)
