package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

/**
 * productPrice is in cents: 18000 is 180.
 */
data class DropProductPrice(
    @SerializedName("price") var productPrice: Int,
    @SerializedName("currency") var productCurrency: String?
)
