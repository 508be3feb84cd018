/*
 * Describes one taxonomy term with its id, display name and slug, as read by Gson.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.zensatix.sdk.api.model.hbeditorial.ZensatixBaseTaxonomy
import com.google.gson.annotations.SerializedName

/**
 * Taxonomy nests a ZensatixBaseTaxonomy object read from the same JSON.
 */
data class TradingPostTermObject (
    @SerializedName("id") var id: String,
    @SerializedName("name") var name: String,
    @SerializedName("slug") var slug: String,
    @SerializedName("taxonomy") var taxonomy: ZensatixBaseTaxonomy
)
