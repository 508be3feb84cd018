/*
 * Holds payment request data that Gson maps to the annotated JSON names; orderDetail is required,
 * while the other three fields default to null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class PaymentRequest(
    @SerializedName(value = "stripe_payment_method_id")
    private var stripePaymentMethodId: String? = null,
    @SerializedName(value = "token")
    private var token: String? = null,
    @SerializedName(value = "customer")
    private var customerId: String? = null,
    @SerializedName(value = "order")
    private var orderDetail: OrderDetail
)
