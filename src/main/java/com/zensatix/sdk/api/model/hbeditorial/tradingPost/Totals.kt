/*
 * Holds section counts from JSON; as primitive ints, a key absent from the payload reads as zero.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName

data class Totals(
        @SerializedName("products") var products: Int,
        @SerializedName("highlights") var highlights: Int,
        @SerializedName("drops") var drops: Int
)
