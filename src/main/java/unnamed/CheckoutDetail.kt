/*
 * Holds an order detail, which Gson serializes under the key "order".
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CheckoutDetail(@field:SerializedName("order") private val orderDetail: OrderDetail)
