/*
 * Pairs a term object with its drops split into upcoming and released, both null if absent.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName

data class TradingPostBrandResponse (
        @SerializedName("term") var term : TradingPostTermObject?,
        @SerializedName("drops") var drops : TradingPostDropsBaseObject?
)
