/*
 * Holds checkout settings mapped from JSON: feature flags, URLs, the statement descriptor, extra
 * fields and one enable/config entry per payment method. isNativeCheckoutEnabled combines the
 * native flag with the credit card, Google Pay, Alipay and PayPal entries. Apple Pay and Samsung
 * Pay do not count toward it.
 */
package com.quarelix.android.hbx.config

import com.quarelix.android.hbx.config.extraFields.CountriesExtraFieldSet
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CheckoutConfig: Serializable {
    @SerializedName("enable_gift_message")
    var giftMessageEnabled:Boolean = false

    /**
     * Null when the JSON has no cart_reminder object.
     */
    @SerializedName("cart_reminder")
    var cartReminder: CartReminder? = null

    @SerializedName("native_checkout")
    var nativeCheckoutEnabled:Boolean = false

    @SerializedName("extra_fields")
    var extraFields: CountriesExtraFieldSet? = null

    @SerializedName("processor")
    var paymentProcessor: PaymentProcessor? = null

    @SerializedName("cart")
    var cartUrl: String = ""

    @SerializedName("cart_summary")
    var cartSummaryUrl: String = ""

    @SerializedName("statement_descriptor")
    var statementDescriptor: String = ""

    @SerializedName("apple_pay")
    var applePayConfig: PaymentMethodConfig = PaymentMethodConfig(false, "")

    @SerializedName("google_pay")
    var googlePayConfig: PaymentMethodConfig = PaymentMethodConfig(false, "")

    @SerializedName("samsung_pay")
    var samsungPayConfig: PaymentMethodConfig = PaymentMethodConfig(false, "")

    @SerializedName("alipay")
    var alipayConfig: PaymentMethodConfig = PaymentMethodConfig(false, "")

    @SerializedName("credit_card")
    var creditCardConfig: PaymentMethodConfig = PaymentMethodConfig(false, "")

    /**
     * Unlike the other methods, this one defaults to enabled. If it keeps that default,
     * isNativeCheckoutEnabled is true whenever nativeCheckoutEnabled is.
     */
    @SerializedName("paypal")
    var paypalConfig: PaymentMethodConfig = PaymentMethodConfig(true, "")

    @SerializedName("web")
    var webCheckoutConfig: WebCheckoutConfig = WebCheckoutConfig("")

    // Native checkout needs the flag plus at least one supported payment method
    fun isNativeCheckoutEnabled(): Boolean = nativeCheckoutEnabled && (creditCardConfig.enabled || googlePayConfig.enabled
                            || alipayConfig.enabled || paypalConfig.enabled)

    companion object {

        // Fixes the Java serialization identity. Changing it makes previously serialized instances
        // fail to deserialize.
        private const val serialVersionUID = -343747868429607418L
    }
}
