/*
 * Pairs a price amount with its currency, as read by Gson.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import java.math.BigInteger
import com.google.gson.annotations.SerializedName

/**
 * BigInteger keeps the whole amount with no size limit.
 */
data class TradingPostPrice (
    @SerializedName("price") var price: BigInteger,
    @SerializedName("currency") var currency: String
)
