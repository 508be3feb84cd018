/*
 * Gson maps this Serializable payment body through its four private nullable fields, each named by
 * SerializedName.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentPayload : Serializable {
    @SerializedName("paymentMethod")
    private var paymentMethod: String? = null

    /**
     * Billing uses the same ShippingAddress type as shipping.
     */
    @SerializedName("billingAddress")
    private var billingAddress: ShippingAddress? = null

    @SerializedName("shippingAddress")
    private var shippingAddress: ShippingAddress? = null

    @SerializedName("paymentData")
    private var paymentData: PaymentData? = null
}
