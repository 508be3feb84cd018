/*
 * Splits drops into upcoming and released groups, each null when its JSON key is missing.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName

data class TradingPostDropsBaseObject (
        @SerializedName("upcoming") var upcoming : TradingPostsObject?,
        @SerializedName("released") var released : TradingPostsObject?
)
