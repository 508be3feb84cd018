package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName as kn4

/**
 * vendorLink is a plain String and is never parsed as a URL here.
 */
data class TradingPostVendorDetails(
    @kn4("vendor_link") var vendorLink: String,
    @kn4("vendor_name") var vendorName: String
)
