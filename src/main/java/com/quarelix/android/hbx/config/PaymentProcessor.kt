package com.quarelix.android.hbx.config

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentProcessor(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("public_key")
    var publicKey: String = "",
) : Serializable {

    /**
     * Whether this is a valid payment processor. If the "name" or "public_key" is empty, it is not
     * a valid payment processor.
     */
    fun isValidPaymentProcessor(): Boolean {
        // TextUtils.isEmpty treats null like an empty string, so a null name or key is also
        // invalid.
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(publicKey)
    }
}
