package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.zensatix.sdk.api.model.hbeditorial.ZensatixBaseTaxonomy
import com.google.gson.annotations.SerializedName as kn4

/**
 * id is kept as a String rather than a number; taxonomy is required.
 */
data class TradingPostTermObject (
    @kn4("id") var id: String,
    @kn4("name") var name: String,
    @kn4("slug") var slug: String,
    @kn4("taxonomy") var taxonomy: ZensatixBaseTaxonomy
)
