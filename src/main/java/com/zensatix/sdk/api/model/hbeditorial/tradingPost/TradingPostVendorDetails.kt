/*
 * Holds a vendor's name and link, read by Gson from snake_case JSON keys.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName

data class TradingPostVendorDetails(
    @SerializedName("vendor_link") var vendorLink: String,
    @SerializedName("vendor_name") var vendorName: String
)
