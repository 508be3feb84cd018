/*
 * Holds a price parsed by Gson: an Int amount, its currency, and two ready-made display strings.
 */
package com.zensatix.sdk.api.model.common

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("display")
    val display: String,
    @SerializedName("fractionDisplay")
    val fractionDisplay: String
)
