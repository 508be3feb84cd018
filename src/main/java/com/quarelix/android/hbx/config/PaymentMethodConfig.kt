/*
 * Holds whether a payment method is enabled and its URL, read from the JSON keys "enable" and
 * "pay".
 */
package com.quarelix.android.hbx.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentMethodConfig(
    @SerializedName("enable")
    var enabled: Boolean = false,
    @SerializedName("pay")
    var url: String = "",
) : Serializable
