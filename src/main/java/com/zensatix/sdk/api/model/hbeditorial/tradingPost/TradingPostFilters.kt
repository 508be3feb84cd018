package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName

/**
 * Data class containing all trading post filter options
 */
data class TradingPostFilters(
        @SerializedName("filter_options")
        var filterOptions: ArrayList<FilterOption>
)
