package unnamed

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Serialized under the key "order", not under the property name.
 */
data class CheckoutDetail(@field:JsonKey("order") private val orderDetail: OrderDetail)
