package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import java.math.BigInteger
import com.google.gson.annotations.SerializedName as kn4

/**
 * price is a BigInteger, so it holds whole numbers only.
 */
data class TradingPostPrice (
    @kn4("price") var price: BigInteger,
    @kn4("currency") var currency: String
)
