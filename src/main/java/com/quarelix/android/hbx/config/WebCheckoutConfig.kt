/*
 * Carries the URL that starts web checkout, read from the JSON key "start_checkout" and empty by
 * default.
 */
package com.quarelix.android.hbx.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WebCheckoutConfig(
    @SerializedName("start_checkout")
    var checkoutUrl: String = "",
) : Serializable
