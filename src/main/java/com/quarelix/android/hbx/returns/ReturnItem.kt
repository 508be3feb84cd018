/*
 * Describes one returned line of an order: the OrderItem, how many units are returned, and the
 * reason and type strings.
 */
package com.quarelix.android.hbx.returns

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.symfony.OrderItem

import java.io.Serializable

data class ReturnItem(
    @SerializedName("id")
    var id: Long = 0L,
    @SerializedName("reason")
    var reason: String = "",
    @SerializedName("order_item")
    var orderItem: OrderItem = OrderItem(),
    @SerializedName("quantity")
    var quantity: Int = 0,
    @SerializedName("type")
    var type: String = ""
) : Serializable {
    companion object {
        private const val serialVersionUID = 7057827299385165904L
    }
}
