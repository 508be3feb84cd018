package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName

/**
 * Data class containing all TradingPost endpoints
 */
data class TradingPostEndpoints(
        @SerializedName("search")
        var searchUrl : String,
        @SerializedName("product_filters")
        var tradingPostProductFilters : TradingPostFilters,
        @SerializedName("drop_filters")
        var tradingPostDropFilters : TradingPostFilters,
        @SerializedName("drops")
        var tradingPostDropsEndpoint : TradingPostDropsEndpoint
)
