/*
 * Wraps the order so that Gson nests it under the "order" key.
 */
package com.quarelix.android.hbx.payment

import com.google.gson.annotations.SerializedName

data class CheckoutDetail(
        @SerializedName("order")
        var orderDetail: OrderDetail
)
