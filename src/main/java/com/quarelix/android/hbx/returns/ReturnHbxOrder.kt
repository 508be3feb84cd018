/*
 * Adds the transaction fields of a return payload to HBXOrder. Because every parameter has a
 * default, Kotlin also generates a no-argument constructor, so defaults fill any keys the JSON
 * omits.
 */
package com.quarelix.android.hbx.returns

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hypebeaststore.orderHistory.HBXOrder

import java.io.Serializable

data class ReturnHbxOrder(
    @SerializedName("user_agent") var userAgent: String = "",
    @SerializedName("transaction_currency") var transactionCurrency: String = "USD",
    @SerializedName("transaction_total") var transactionTotal: Long = 0,
    @SerializedName("transaction_exchange_rate") var transactionExchangeRate: Double = 0.0
) : HBXOrder(), Serializable {
    companion object {
        private const val serialVersionUID = 3833578775370481599L
    }
}
